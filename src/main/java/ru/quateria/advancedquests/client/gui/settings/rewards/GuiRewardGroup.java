/*
 * Adds two rows, a day count and a group name, to the shared reward settings screen. On confirm it
 * writes both into the reward, sends the whole quest to the server, makes the progress panel
 * visible and returns to GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardGroup;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiRewardGroup extends GuiRewardSettings<RewardGroup> {

    private final ParamInt setTimeDay;
    private final ParamString setGroupName;

    public GuiRewardGroup(Category category, Quest quest, RewardGroup reward) {
        super(category, quest, reward);

        // The ParamInt is filled from getDay and written back with setDay on confirm. The group
        // name row works the same way through getGroup and setGroup.
        this.setTimeDay = new ParamInt(reward.getDay(), I18n.func_135052_a("set_group_time"));
        this.setGroupName = new ParamString(reward.getGroup(), I18n.func_135052_a("set_group_name"));

        addParam(setTimeDay);
        addParam(setGroupName);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        this.reward.setDay(this.setTimeDay.getCurValue());
        this.reward.setGroup(this.setGroupName.getCurValue());

        // The category ID and the quest both come from the references kept by GuiRewardSettings,
        // so the packet targets the quest this screen was opened for.
        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));

        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
