/*
 * Static helpers that pass a packet to its own send method: client to server, server to one
 * player, or server to every client.
 */
package ru.quateria.advancedquests.networking;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketSystem {

    public static void sendToServer(ClientToServerPacket packet) {
        packet.sendToServer();
    }

    public static void sendTo(EntityPlayerMP player, ServerToClientPacket packet) {
        packet.sendToPlayer(player);
    }

    public static void sendToAll(ServerToClientPacket packet) {
        packet.sendToClients();
    }
}
