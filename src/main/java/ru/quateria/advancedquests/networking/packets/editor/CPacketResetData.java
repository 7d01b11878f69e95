/*
 * Client-to-server editor packet that clears parts of the sending player's quest progress. The
 * type field chooses the scope and the ids locate what to clear.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;

@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketResetData implements ClientToServerPacket {
  /**
   * Matched against "cat", "quest", "task" and "reward". Any other value clears nothing, though
   * the data is still saved and synced.
   */
  private String type;
  private int categoryID;
  private int questID;
  private int taskID;
  private int rewardID;

  public void onReceive(EntityPlayerMP entityPlayerMP) {
    // Resets the sender's own progress in the scope, then saves and syncs it.
    Invoke.server(() -> {
      PlayerData data = PlayerData.getOrLoad(entityPlayerMP);
      Category category = QuestsData.getInstance().getCategory(categoryID);
      Quest quest = category == null ? null : category.getQuest(questID);
      // For "cat", every quest in the category is reset. For "quest" and "task", the quest must
      // first be found through that category.
      if (type.equals("cat") && category != null) category.quests.values().forEach(q -> data.reset(category, q));
      if (type.equals("quest") && quest != null) data.reset(category, quest);
      if (type.equals("task") && quest != null && quest.getTask(taskID) != null) data.createTaskProgression(category, quest, quest.getTask(taskID), false);
      // For "reward", only rewardID is used.
      if (type.equals("reward")) data.canGetReward.remove(rewardID);
      data.saveAndSync();
    });
  }
}
