/*
 * Adds a command row to the shared reward settings screen. On confirm it stores the command in the
 * reward, sends the whole quest to the server, makes the progress panel visible again and returns
 * to GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardCmd;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiRewardCmd extends GuiRewardSettings<RewardCmd> {

    private final ParamString setCmd;

    public GuiRewardCmd(Category category, Quest quest, RewardCmd reward) {
        super(category, quest, reward);

        this.setCmd = new ParamString(reward.getCmd(), I18n.func_135052_a("set_cmd"));

        addParam(setCmd);
    }

    @Override
    public void onConfirm() {
        // super.onConfirm has to run first, because it copies the title, icon and hidden flag into
        // the reward, so the packet below carries those edits as well.
        super.onConfirm();

        this.reward.setCmd(this.setCmd.getCurValue());

        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));
        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
