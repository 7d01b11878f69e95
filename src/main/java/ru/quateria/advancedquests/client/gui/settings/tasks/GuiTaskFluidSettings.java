/*
 * Editor screen for a fluid task with an amount field and a pick list of fluid names taken from
 * FluidRegistry. Drawing keeps the amount at 1 or more, and confirming copies the amount and the
 * chosen name into the task, sends the quest to the server and opens a new GuiQuestsMain. The
 * amount field is registered before the fluid list, and both come after the base class's title and
 * icon.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.resources.I18n;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiTaskFluidSettings extends GuiTaskSettings<TaskFluid> {

    private final ParamInt setAmount;
    private final ParamStringList setFluid;

    public GuiTaskFluidSettings(Category category, Quest quest, TaskFluid task) {
        super(category, quest, task);
        setAmount = new ParamInt(task.getAmount(), I18n.func_135052_a("set_amount"));
        // Only registered fluids with a non-null name become choices, and their order follows
        // iteration over the registry map's values(), with no sorting.
        List<String> fluidNames = FluidRegistry.getRegisteredFluids().values().stream()
                .filter(fluid -> {
                    if (fluid == null)
                        return false;
                    if (fluid.getName() == null)
                        return false;
                    return true;
                }).map(Fluid::getName).collect(Collectors.toList());
        setFluid = new ParamStringList(task.getFluidName(), fluidNames, I18n.func_135052_a("set_fluid"));
        addParam(setAmount);
        addParam(setFluid);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Clamped on every frame after drawing, so an entered 0 or -5 is reset to 1 on the next
        // frame.
        if (setAmount.getCurValue() < 1) {
            setAmount.setCurValue(1);
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        task.setAmount(setAmount.getCurValue());
        task.setFluidName(setFluid.curValue);
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
