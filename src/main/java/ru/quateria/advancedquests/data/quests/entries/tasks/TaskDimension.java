/*
 * Implements a task that a player completes by being in the dimension whose integer id equals dim.
 * Progress is binary and comes from the player's TaskProgressionDimension. Serialization adds a
 * single "dim" integer key after the base fields. On the client, the task offers a dimension
 * settings screen and the shared task context menu.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskDimensionSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionDimension;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskDimension extends Task<TaskProgressionDimension> {
    /**
     * Target dimension id, 0 unless it is set through the constructor, the setter or fromNbt.
     */
    private int dim = 0;

    public TaskDimension() {
    }

    public TaskDimension(int dim) {
        this.dim = dim;
    }

    /**
     * Matches on plain integer equality, so only the single configured id counts.
     */
    public boolean isGoodDim(int dim) {
        return this.dim == dim;
    }

    @Override
    public float getProgress(String player, Category cat, Quest quest) {
        final TaskProgressionDimension prog = this.getProgression(player, cat, quest);
        // The value stays 0 until the progression is complete, then becomes 1.
        return prog.isComplete() ? 1.0f : 0.0f;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound nbt) {
        // super first, then "dim" is added, with the same key that fromNbt reads back.
        super.toNbt(nbt);
        nbt.func_74768_a("dim", this.dim);
        return nbt;
    }

    @Override
    public void fromNbt(NBTTagCompound nbt) {
        super.fromNbt(nbt);
        this.dim = nbt.func_74762_e("dim");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category cat, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category cat, Quest quest) {
        List<String> list = new ArrayList<String>();
        list.add(this.title);
        list.add("");
        // Appending "" after the first formatting constant forces string concatenation, giving the
        // same yellow underlined prefix that the other tasks build with toString calls.
        list.add(EnumChatFormatting.YELLOW + "" + EnumChatFormatting.UNDERLINE + "Посетите измерение, чтобы выполнить");
        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.DIMENSION;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getSettingGUI(Category cat, Quest quest) {
        return new GuiTaskDimensionSettings(cat, quest, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void genContext(int x, int y, Category cat, Quest quest) {
        // Opens the shared base task editing menu at the given coordinates.
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }

    public int getDim() {
        return this.dim;
    }

    public void setDim(int dim) {
        this.dim = dim;
    }
}
