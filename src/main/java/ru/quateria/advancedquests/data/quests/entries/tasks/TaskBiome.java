/*
 * Implements a task that a player completes by being in a biome whose name equals biomeName.
 * Progress is binary: 1 once the player's TaskProgressionBiome reports completion, otherwise 0.
 * Serialization adds a single biomeName key on top of the base fields. On the client, the task
 * offers a biome settings screen and the shared task context menu.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.biome.BiomeGenBase;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskBiomeSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionBiome;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskBiome extends Task<TaskProgressionBiome> {
    /**
     * Compared with an exact, case-sensitive string match; it is persisted under the "biomeName"
     * key.
     */
    public String biomeName = "";

    public TaskBiome() {
    }

    public TaskBiome(String name) {
        this.biomeName = name;
    }

    /**
     * The biome must be non-null, because its name field is read before the comparison; names
     * differing only in letter case do not match.
     */
    public boolean isGoodBiome(BiomeGenBase biomeBase) {
        String name = biomeBase.field_76791_y;
        return this.biomeName.equals(name);
    }

    @Override
    public float getProgress(String player, Category cat, Quest quest) {
        final TaskProgressionBiome prog = this.getProgression(player, cat, quest);
        // No partial progress exists: the value is 0 until the progression is complete, then
        // exactly 1.
        return prog.isComplete() ? 1.0f : 0.0f;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound nbt) {
        // super runs first so the base keys are present, then biomeName is added to the same
        // compound.
        super.toNbt(nbt);
        nbt.func_74778_a("biomeName", this.biomeName);
        return nbt;
    }

    @Override
    public void fromNbt(NBTTagCompound nbt) {
        super.fromNbt(nbt);
        this.biomeName = nbt.func_74779_i("biomeName");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category cat, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category cat, Quest quest) {
        // Three lines: the title, an empty spacer line, and a yellow underlined instruction line.
        List<String> list = new ArrayList<String>();
        list.add(this.title);
        list.add("");
        list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Посетите биом, чтобы выполнить");
        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.BIOME;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getSettingGUI(Category cat, Quest quest) {
        return new GuiTaskBiomeSettings(cat, quest, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void genContext(int x, int y, Category cat, Quest quest) {
        // Uses the shared base task editing menu at the clicked coordinates.
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }

    public String getBiomeName() {
        return this.biomeName;
    }

    public void setBiomeName(String biomeName) {
        this.biomeName = biomeName;
    }
}
