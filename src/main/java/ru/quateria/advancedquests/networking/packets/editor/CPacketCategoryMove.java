package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Carries a category id and a direction flag, where up marks the direction.
 */
@ElegantPacket
@Value
public class CPacketCategoryMove implements ClientToServerPacket {
    int categoryID;
    boolean up;


    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        Invoke.server(() -> {});
    }
}
