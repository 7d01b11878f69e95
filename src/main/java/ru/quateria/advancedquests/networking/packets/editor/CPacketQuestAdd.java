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

/**
 * The fields are package-private with no accessors. The serializer in the same package reads and
 * writes them directly.
 */
@NoArgsConstructor
@ElegantPacket
public class CPacketQuestAdd implements ClientToServerPacket {
    int categoryID;
    NBTTagCompound questNbt;

    public CPacketQuestAdd(int categoryID, Quest quest) {
        this.categoryID = categoryID;
        // Stores whatever compound toNbt returns, which is the quest's NBT snapshot.
        this.questNbt = quest.toNbt(new NBTTagCompound());
    }

    public void onReceive(EntityPlayerMP player) {
        // Rebuilds the quest from the sent NBT and adds it to the category, then saves and syncs.
        Invoke.server(
                () -> {
                    Category category = QuestsData.getInstance().getCategory(categoryID);
                    if (category == null) return;
                    Quest quest = new Quest();
                    quest.fromNbt(questNbt);
                    keepCounterAbove(quest);
                    category.addQuest(quest, true);
                }
        );
    }

    /**
     * Keeps the server's id counter above the ids the client picked for the quest, its tasks and
     * its rewards.
     */
    static void keepCounterAbove(Quest quest) {
        QuestsData data = QuestsData.getInstance();
        data.keepCounterAbove(quest.id);
        quest.tasks.keySet().forEach(data::keepCounterAbove);
        quest.rewards.keySet().forEach(data::keepCounterAbove);
    }
}
