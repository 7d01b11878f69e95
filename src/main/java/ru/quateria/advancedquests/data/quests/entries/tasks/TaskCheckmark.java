/*
 * Implements a task with no target data of its own, completed purely through its
 * TaskProgressionCheckmark state. It adds no NBT fields, and getSettingGUI returns null instead of
 * a settings screen. Once the player's progression is complete, the displayed icon switches to the
 * accept texture.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionCheckmark;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskCheckmark extends Task<TaskProgressionCheckmark> {
    @Override
    public float getProgress(String player, Category cat, Quest quest) {
        final TaskProgressionCheckmark prog = this.getProgression(player, cat, quest);
        // Binary progress: 1 when the progression is complete, otherwise 0.
        return prog.isComplete() ? 1.0f : 0.0f;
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
        list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Нажмите, чтобы выполнить");
        return list;
    }

    @Override
    public String getIcoForDisplay(EntityPlayer player, Category cat, Quest quest) {
        // The string taken from the player object serves as the key for the per-player progression
        // lookup.
        final TaskProgressionCheckmark progr = this.getProgression(player.func_70005_c_(), cat, quest);
        if (progr.isComplete()) {
            final ResourceLocation icon = new ResourceLocation("advancedquests", "textures/gui/icons/accept.png");
            // ResourceLocation renders as domain:path, so a completed task returns
            // "RES::advancedquests:textures/gui/icons/accept.png" instead of its configured icon.
            return "RES::" + icon.toString();
        }
        // Incomplete tasks fall back to the base behaviour, which is the raw ico string.
        return super.getIcoForDisplay(player, cat, quest);
    }

    @Override
    public TaskType getType() {
        return TaskType.CHECKMARK;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getSettingGUI(Category cat, Quest quest) {
        // No settings screen exists for this type, so callers of getSettingGUI must handle a null
        // result.
        return null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void genContext(int x, int y, Category cat, Quest quest) {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }
}
