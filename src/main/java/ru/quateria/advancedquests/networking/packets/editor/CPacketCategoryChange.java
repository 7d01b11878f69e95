/*
 * Client-to-server packet carrying an edited category as NBT; on arrival the server matches it by
 * id to a category it already holds and updates that one in place.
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
public class CPacketCategoryChange implements ClientToServerPacket {

    /**
     * Set from the category's toNbt in the constructor below, or by the serializer after it calls
     * the no-argument constructor.
     */
    NBTTagCompound nbtTagCompound;

    public CPacketCategoryChange(Category category) {
        this.nbtTagCompound = new NBTTagCompound();
        category.toNbt(nbtTagCompound);
    }

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Copies the sent category (all but its id) into the server's one, then saves and syncs it.
        Invoke.server(() -> {
            Category changed = new Category(0, "");
            changed.fromNbt(nbtTagCompound);
            Category category = QuestsData.getInstance().getCategory(changed.id);
            // An id with no stored category is ignored, so this packet never creates a category;
            // adding one goes through CPacketCategoryAdd.
            if (category == null) return;
            category.fromCategory(changed);
            category.saveAndSync();
        });
    }
}
