package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
@Value
public class CPacketFastComplete implements ClientToServerPacket {
    String type;
    int categoryID;
    int questID;
    int taskID;

    /**
     * The server task is empty, so receiving this packet currently has no effect beyond being
     * scheduled.
     */
    public void onReceive(EntityPlayerMP player) {
        Invoke.server(
                () -> {
                }
        );
    }
}
