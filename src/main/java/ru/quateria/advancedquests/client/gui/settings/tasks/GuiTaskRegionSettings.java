/*
 * Editor screen for a region task with one free-text field for the region name, seeded from
 * getRegionName and added after the inherited title and icon fields. Confirming stores the text
 * with setRegionName, sends the quest to the server and returns to a new GuiQuestsMain; the text
 * is not checked against any list, unlike the choices on the biome, fluid and entity screens.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskRegion;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiTaskRegionSettings extends GuiTaskSettings<TaskRegion> {

    private final ParamString setRegion;

    public GuiTaskRegionSettings(Category category, Quest quest, TaskRegion task) {
        super(category, quest, task);
        setRegion = new ParamString(task.getRegionName(), I18n.func_135052_a("set_region"));
        addParam(setRegion);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // Set before the packet is built so the server receives the new name.
        task.setRegionName(setRegion.getCurValue());
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
