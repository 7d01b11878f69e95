package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
@Value
public class CPacketImageRemove implements ClientToServerPacket {
    int categoryID;
    int imageID;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // The server-side handler does nothing yet.
        Invoke.server(
                () -> {
                }
        );
    }
}
