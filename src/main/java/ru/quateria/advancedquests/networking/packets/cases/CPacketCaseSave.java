package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * Carries no fields, so the packet itself is the whole message.
 */
@ElegantPacket
public class CPacketCaseSave implements ClientToServerPacket {


    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // The handler schedules an empty task on the server and changes no state.
        Invoke.server(() -> {});
    }
}
