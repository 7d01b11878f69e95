/*
 * Client request to claim one reward. The server resolves category, quest and reward from
 * QuestsData and goes ahead only when the reward exists, its rewardID is a key of the player's
 * canGetReward, and reward.valid(player) is true.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;

@Data
@ElegantPacket
public final class CPacketTryGetReward implements ClientToServerPacket {
    private final int rewardID;
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // A pending reward valid for the player is applied and leaves canGetReward; a repeatable
        // quest with nothing left to claim starts over.
        Invoke.server(() -> {
            PlayerData data = PlayerData.getOrLoad(player);
            // A missing category or quest turns each later lookup into null, so an unknown id at
            // any level ends at the single return below without error.
            Category category = QuestsData.getInstance().getCategory(categoryID);
            Quest quest = category == null ? null : category.getQuest(questID);
            Reward reward = quest == null ? null : quest.getReward(rewardID);
            if (reward == null || !data.canGetReward.containsKey(rewardID) || !reward.valid(player)) return;
            reward.apply(player);
            // The key is removed right after apply, so a second packet with the same rewardID
            // fails the containsKey check. saveAndSync runs last, so it sees both this removal and
            // the change from repeat.
            data.canGetReward.remove(rewardID);
            data.repeat(category, quest);
            data.saveAndSync();
        });
    }
}
