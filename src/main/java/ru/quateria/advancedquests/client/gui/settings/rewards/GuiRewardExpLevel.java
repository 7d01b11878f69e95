/*
 * Adds an experience level row to the shared reward settings screen. On confirm it stores the
 * level in the reward, sends the changed quest to the server, shows the progress panel again and
 * returns to GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExpLevel;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiRewardExpLevel extends GuiRewardSettings<RewardExpLevel> {

    private final ParamInt setLevel;

    public GuiRewardExpLevel(Category category, Quest quest, RewardExpLevel reward) {
        super(category, quest, reward);

        this.setLevel = new ParamInt(reward.getLevel(), I18n.func_135052_a("set_exp_level"));

        addParam(setLevel);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        // This runs after super.onConfirm has written the title, icon and hidden flag, so all
        // edits are in the reward before the packet is built.
        this.reward.setLevel(this.setLevel.getCurValue());

        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));

        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
