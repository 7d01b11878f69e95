/*
 * Adds a money amount row to the shared reward settings screen. On confirm it stores the value in
 * the reward, sends the changed quest to the server, shows the progress panel and returns to
 * GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardMoney;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiRewardMoney extends GuiRewardSettings<RewardMoney> {

    private final ParamInt setMoney;

    public GuiRewardMoney(Category category, Quest quest, RewardMoney reward) {
        super(category, quest, reward);

        this.setMoney = new ParamInt(reward.getMoney(), I18n.func_135052_a("set_money"));

        addParam(setMoney);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        this.reward.setMoney(this.setMoney.getCurValue());

        // The whole quest is sent, with the money value and the base fields from super.onConfirm
        // already written into its reward.
        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));

        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
