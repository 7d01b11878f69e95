/*
 * Editor screen for a kill-count task that pairs a required amount with a pick list of entity
 * names. The list comes from the values of EntityList.field_75626_c, keeping only String entries
 * sorted alphabetically, and is seeded with the task's getEntityID. Drawing holds the amount at 1
 * or more, and confirming stores the amount and the entity, sends the quest to the server and
 * opens a new GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityList;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiTaskKillsSettings extends GuiTaskSettings<TaskKills> {

    private final ParamInt setAmount;
    private final ParamStringList setEntity;

    public GuiTaskKillsSettings(Category category, Quest quest, TaskKills task) {
        super(category, quest, task);
        setAmount = new ParamInt(task.getAmount(), I18n.func_135052_a("set_amount"));
        // the entity mapping is a raw map, so the collected result needs a cast
        List<String> entityNames = (List) EntityList.field_75626_c.values().stream()
                .filter(o -> o instanceof String)
                .map(o -> (String)o)
                .sorted()
                .collect(Collectors.toList());
        setEntity = new ParamStringList(task.getEntityID(), entityNames, I18n.func_135052_a("set_entity"));
        addParam(setAmount);
        addParam(setEntity);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Clamped each frame, so an entered -2 becomes 1 on the next frame.
        if (setAmount.getCurValue() < 1) {
            setAmount.setCurValue(1);
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        task.setAmount(setAmount.getCurValue());
        // Both fields are set before the packet below is built, so the packet carries them.
        task.setEntityID(setEntity.curValue);
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
