package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

@Data
@ElegantPacket
public final class CPacketTrySendFluid implements ClientToServerPacket {
    private final int taskID;
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // The server-side body is empty, so receiving this packet has no effect.
        Invoke.server(() -> {
        });
    }
}
