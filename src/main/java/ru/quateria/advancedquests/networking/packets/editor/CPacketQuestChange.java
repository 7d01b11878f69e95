/*
 * Sends an edited quest from the client to the server as NBT, with its category id and a flag that
 * decides whether the edit is persisted. The client-side constructor encodes the quest. On the
 * server, onReceive rebuilds it inside Invoke.server, raises the id counter and then passes it to
 * the category.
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
import ru.quateria.advancedquests.data.quests.entries.Quest;

@NoArgsConstructor
@ElegantPacket
public class CPacketQuestChange implements ClientToServerPacket {
    int categoryID;
    NBTTagCompound questNbt;
    /**
     * No initializer is given, so an instance from the no-arg constructor starts with false.
     */
    boolean saveAndSync;

    public CPacketQuestChange(int categoryID, Quest quest, boolean saveAndSync) {
        this.categoryID = categoryID;
        this.questNbt = quest.toNbt(new NBTTagCompound());
        this.saveAndSync = saveAndSync;
    }

    public void onReceive(EntityPlayerMP player) {
        // Replaces the quest in its category with the one rebuilt from the sent NBT; saves and
        // syncs only when saveAndSync, otherwise the change stays in memory.
        Invoke.server(
                () -> {
                    Category category = QuestsData.getInstance().getCategory(categoryID);
                    // A missing category ends the handler before the quest is rebuilt or the
                    // counter is touched.
                    if (category == null) return;
                    Quest quest = new Quest();
                    quest.fromNbt(questNbt);
                    // This reuses the add packet's helper, so the counter is raised past the
                    // quest, task and reward ids even when the change is not saved.
                    CPacketQuestAdd.keepCounterAbove(quest);
                    category.addQuest(quest, saveAndSync);
                }
        );
    }
}
