/*
 * Client-to-server packet naming a category id and a direction, used to shift that category one
 * place in the order of QuestsData's categories.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

@ElegantPacket
@Value
public class CPacketCategoryMove implements ClientToServerPacket {
    int categoryID;
    boolean up;


    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Swaps the category with its neighbour above or below (nothing at either end), then saves
        // and syncs the whole data, as the order changed.
        Invoke.server(() -> {
            QuestsData data = QuestsData.getInstance();
            List<Category> list = new ArrayList<>(data.categories.values());
            int index = list.indexOf(data.getCategory(categoryID));
            // Example: with categories [A, B, C], moving B up gives index 1 and other 0, and the
            // swap yields [B, A, C].
            int other = up ? index - 1 : index + 1;
            // Moving the first category up or the last one down puts other outside the list, and
            // an index of -1 means the category is not in the list; in each case the method
            // returns without changes.
            if (index < 0 || other < 0 || other >= list.size()) return;
            Collections.swap(list, index, other);
            // The map is emptied and refilled from the swapped list, so the new order is held by
            // the map itself.
            data.categories.clear();
            for (Category category : list) data.categories.put(category.id, category);
            data.saveAndSync();
        });
    }
}
