/*
 * Editor screen for an item task with one slot holding an item stack and a required amount field.
 * The slot is seeded with toStack(1) from the task's wrapped stack, so the count lives only in the
 * amount field. Drawing keeps the amount at 1 or more; confirming wraps the chosen stack in a new
 * WrappedStack, stores both values, sends the quest to the server and returns to a new
 * GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.utils.WrappedStack;

public class GuiTaskItemSettings extends GuiTaskSettings<TaskItem> {

    private final ParamItemStack setStack;
    private final ParamInt setAmount;

    public GuiTaskItemSettings(Category category, Quest quest, TaskItem task) {
        super(category, quest, task);
        setStack = new ParamItemStack(task.getReqStack().toStack(1), I18n.func_135052_a("set_stack"));
        setAmount = new ParamInt(task.getAmount(), I18n.func_135052_a("set_amount"));
        addParam(setStack);
        addParam(setAmount);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Values below 1 are reset to 1 on each frame, so a typed 0 becomes 1.
        if (setAmount.getCurValue() < 1) {
            setAmount.setCurValue(1);
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // A new WrappedStack is built from the chosen stack and replaces the task's existing one
        // through setReqStack.
        task.setReqStack(new WrappedStack(setStack.getCurValue()));
        task.setAmount(setAmount.getCurValue());
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
