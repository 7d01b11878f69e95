/*
 * Edits an item reward as two rows, the item itself and a separate amount. It keeps the amount at
 * or above 1 on every func_73863_a call. On confirm it wraps the chosen stack, stores the stack
 * and amount in the reward, sends the quest to the server and returns to GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardItem;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.utils.WrappedStack;

public class GuiRewardItemSettings extends GuiRewardSettings<RewardItem> {

    private final ParamItemStack setStack;
    private final ParamInt setAmount;

    public GuiRewardItemSettings(Category category, Quest quest, RewardItem rewardItem) {
        super(category, quest, rewardItem);

        // The item row always holds a stack of one, and the count lives only in setAmount. A
        // reward of 64 items shows a single item here and 64 in the amount row.
        this.setStack = new ParamItemStack(rewardItem.getStack().toStack(1), I18n.func_135052_a("set_stack"));
        this.setAmount = new ParamInt(rewardItem.getAmount(), I18n.func_135052_a("set_amount"));

        addParam(setStack);
        addParam(setAmount);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Each func_73863_a call, after the parent's own work, raises an amount below 1 to 1, so
        // typing 0 or -5 becomes 1 on the next call.
        if (this.setAmount.getCurValue() < 1) {
            this.setAmount.setCurValue(1);
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        // A new WrappedStack is built from the edited stack and replaces the reward's old one. The
        // amount is stored separately on the next line.
        this.reward.setStack(new WrappedStack(this.setStack.getCurValue()));
        this.reward.setAmount(this.setAmount.getCurValue());

        PacketSystem.sendToServer(new CPacketQuestChange(this.category.getId(), this.quest, true));

        PartQuestProgress.getInstance().visible = true;
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
