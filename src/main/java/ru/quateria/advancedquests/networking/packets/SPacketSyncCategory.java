/*
 * Server-to-client packet that carries one quest category as NBT, built on the server from a
 * Category. Inside ClientTicker.executeLogic, the client decodes the tag into a new Category. It
 * then merges that into the QuestsData category with the same id, or adds it when no such category
 * exists.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

@ElegantPacket
public class SPacketSyncCategory implements ServerToClientPacket {

	NBTTagCompound categoryNbt;
	
	public SPacketSyncCategory (Category category) {
		categoryNbt = category.toNbt(new NBTTagCompound());
	}
	
	@Override
	public void onReceive(Minecraft minecraft) {
		Invoke.client(() -> ClientTicker.executeLogic(() -> {
			Category category = new Category();
			category.fromNbt(categoryNbt);
			
			Category existing = QuestsData.getInstance().getCategory(category.getId());
			// Updating the existing object in place with fromCategory keeps other references to
			// that category object pointing at the updated data, instead of replacing the map
			// entry.
			if (existing != null)
				existing.fromCategory(category);
			else
				QuestsData.getInstance().categories.put(category.getId(), category);
		}));
	}

	/**
	 * No-arg constructor used by SPacketSyncCategorySerializer, which then sets categoryNbt
	 * directly.
	 */
	public SPacketSyncCategory() {}
}
