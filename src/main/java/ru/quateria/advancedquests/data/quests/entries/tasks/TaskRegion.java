/*
 * Defines a quest task that is complete once the player's TaskProgressionRegion says a named
 * region was visited. Progress is all or nothing, and the only stored setting is the region name
 * under the key "region". The tooltip shows the task title and a fixed hint, and there is no count
 * overlay.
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
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskRegionSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionRegion;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskRegion extends Task<TaskProgressionRegion> {

    /**
     * The "spawn" default applies only until the constructor or fromNbt replaces it.
     */
    private String regionName = "spawn";

    public TaskRegion() {
    }

    public TaskRegion(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public float getProgress(String playerName, Category category, Quest questEntry) {
        TaskProgressionRegion progression = getProgression(playerName, category, questEntry);
        // A completed region gives 1 and anything else gives 0; there are no partial steps.
        return progression.isComplete() ? 1.0f : 0.0f;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        // The key is "region" rather than the field name. fromNbt must read the same key back.
        tag.func_74778_a("region", regionName);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        regionName = tag.func_74779_i("region");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        List<String> list = new ArrayList<>(); 
        // The title is used directly, with no generated headline as in item and kill tasks, so an
        // unset title is added to the list as it is.
        list.add(this.title);
        list.add("");
        list.add(EnumChatFormatting.YELLOW + "" + EnumChatFormatting.UNDERLINE + "Посетите область, чтобы выполнить");

        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.REGION;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Object getSettingGUI(Category category, Quest quest) {
        return new GuiTaskRegionSettings(category, quest, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void genContext(int x, int y, Category category, Quest quest) {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }
    
    public String getRegionName() {
    	return regionName;
    }
    
    public void setRegionName(String regionName) {
    	this.regionName = regionName;
    }
}
