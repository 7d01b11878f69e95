/*
 * Client-to-server editor packet that carries a category id and a quest id and, when it arrives,
 * deletes that quest from the shared QuestsData on the server.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;

@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketQuestRemove implements ClientToServerPacket {
    /**
     * Lombok makes both fields private final with getters and orders the constructor as
     * (categoryID, questID), which the serializer relies on.
     */
    int categoryID;
    int questID;

    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Removes the quest if both it and its category exist, then saves and syncs the category.
        Invoke.server(() -> {
            Category category = QuestsData.getInstance().getCategory(categoryID);
            Quest quest = category != null ? category.getQuest(questID) : null;
            if (quest != null) category.removeQuest(quest, true);
        });
    }
}
