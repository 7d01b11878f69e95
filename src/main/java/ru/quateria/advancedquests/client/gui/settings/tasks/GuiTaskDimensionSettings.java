/*
 * Editor screen for a dimension task that adds one integer field, seeded from getDim, after the
 * inherited title and icon fields. Confirming stores the number with setDim, sends the quest to
 * the server and returns to a new GuiQuestsMain; unlike the amount fields on the other task
 * screens, no lower bound is applied, so zero or negative values pass through as entered.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiTaskDimensionSettings extends GuiTaskSettings<TaskDimension> {

    private final ParamInt setDimension;

    public GuiTaskDimensionSettings(Category category, Quest quest, TaskDimension task) {
        super(category, quest, task);
        setDimension = new ParamInt(task.getDim(), I18n.func_135052_a("set_dimension"));
        addParam(setDimension);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // The task must be updated before the packet is built below, or the server would receive
        // the old dimension.
        task.setDim(setDimension.getCurValue());
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
