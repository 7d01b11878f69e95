package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Carries only the two identifiers; the serializer writes categoryID before questID.
 */
@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketQuestRemove implements ClientToServerPacket {
    int categoryID;
    int questID;

    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // The body run on the server does nothing, so receiving this packet has no effect.
        Invoke.server(() -> {});
    }
}
