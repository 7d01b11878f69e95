/*
 * Server-to-client packet that carries a PlayerData as NBT plus a visited flag. On receipt, inside
 * Invoke.client but not through ClientTicker, it rebuilds a PlayerData from the tag. It then
 * stores that in SyncData as either the watched data or the local player's data, depending on the
 * flag.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.data.player.PlayerData;

@ElegantPacket
public class SPacketSyncPlayerData implements ServerToClientPacket {

	NBTTagCompound playerNbt;
	boolean visited;
	
	public SPacketSyncPlayerData (PlayerData data, boolean visited) {
		playerNbt = data.toNbt(new NBTTagCompound());
		this.visited = visited;
	}
	
	@Override
	public void onReceive(Minecraft minecraft) {
		Invoke.client(() -> {
			PlayerData data = new PlayerData();
			data.fromNbt(playerNbt);
			// visited: data of another player being viewed, not the local player's own
			if(visited)
				SyncData.setWatchedData(data);
			else
				SyncData.setPlayerData(data);
		});
	}

	/**
	 * No-arg constructor for SPacketSyncPlayerDataSerializer, which fills both fields directly.
	 */
	public SPacketSyncPlayerData() {}
}
