package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Identifies the category only by its int id.
 */
@ElegantPacket
@Value
public class CPacketCategoryRemove implements ClientToServerPacket {
    int categoryID;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        Invoke.server(() -> {});
    }
}
