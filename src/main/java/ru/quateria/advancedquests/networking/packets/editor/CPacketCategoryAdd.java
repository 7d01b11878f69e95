/*
 * Client-to-server packet that carries a whole category as NBT so the server can insert it into
 * QuestsData.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.NoArgsConstructor;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

@ElegantPacket
@NoArgsConstructor
public class CPacketCategoryAdd implements ClientToServerPacket {
    /**
     * Filled either by the Category constructor below or by the serializer, which uses the
     * no-argument constructor and then sets this field.
     */
    NBTTagCompound tagCompound;

    public CPacketCategoryAdd(Category category) {
        tagCompound = new NBTTagCompound();
        category.toNbt(tagCompound);
    }

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Rebuilds the category from the sent NBT and adds it (id counter kept above its id), then
        // saves and syncs it.
        Invoke.server(() -> {
            // The category is filled from the NBT, and the id it reads there decides the map slot;
            // put replaces any category already stored under that id.
            Category category = new Category(0, "");
            category.fromNbt(tagCompound);
            QuestsData.getInstance().keepCounterAbove(category.id);
            QuestsData.getInstance().categories.put(category.id, category);
            category.saveAndSync();
        });
    }
}
