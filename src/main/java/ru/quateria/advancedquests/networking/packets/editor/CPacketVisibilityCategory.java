package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Fields are categoryID then visible; the serializer and generated constructor depend on this
 * order.
 */
@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketVisibilityCategory implements ClientToServerPacket {
    int categoryID;
    boolean visible;

    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // The body run on the server is empty, so visibility is not changed on receipt.
        Invoke.server(() -> {});
    }
}
