/*
 * Editor screen for a biome task that offers a pick list of strings gathered from
 * BiomeGenBase.func_150565_n, seeded with the task's current biomeName and placed after the title
 * and icon fields the base class adds. On confirm the chosen string is written into the task, the
 * whole quest is sent to the server in a CPacketQuestChange, and a new GuiQuestsMain is handed to
 * field_146297_k.func_147108_a.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.resources.I18n;
import net.minecraft.world.biome.BiomeGenBase;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskBiome;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiTaskBiomeSettings extends GuiTaskSettings<TaskBiome> {

    private final ParamStringList setBiome;

    public GuiTaskBiomeSettings(Category category, Quest quest, TaskBiome task) {
        super(category, quest, task);
        // Array slots that are null, or whose field_76791_y is null, are dropped, so every choice
        // is a non-null string; the list keeps the array's order and duplicates are not removed.
        List<String> biomeNames = Arrays.stream(BiomeGenBase.func_150565_n())
                .filter(biome -> {
                    if (biome == null)
                        return false;
                    if (biome.field_76791_y == null)
                        return false;
                    return true;
                }).map(biome -> biome.field_76791_y)
                .collect(Collectors.toList());
        setBiome = new ParamStringList(task.biomeName, biomeNames, I18n.func_135052_a("set_biome"));
        addParam(setBiome);
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // Runs after super.onConfirm has copied title and icon, so the packet built on the next
        // line carries all of the edits.
        task.setBiomeName(setBiome.curValue);
        PacketSystem.sendToServer(new CPacketQuestChange(category.getId(), quest, true));
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
