/*
 * Adds an experience amount row to the shared reward settings screen. On confirm it writes the
 * amount into the reward, sends the changed quest to the server and returns to GuiQuestsMain with
 * the progress panel shown.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExp;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiRewardExp extends GuiRewardSettings<RewardExp> {

    private final ParamInt setExp;

    public GuiRewardExp(Category category, Quest quest, RewardExp reward) {
        super(category, quest, reward);

        this.setExp = new ParamInt(reward.getExp(), I18n.func_135052_a("set_exp"));

        addParam(setExp);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        this.reward.setExp(this.setExp.getCurValue());

        // The reward is held by reference inside this.quest, so sending the quest carries both the
        // new amount and the base fields set by super.onConfirm.
        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));

        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
