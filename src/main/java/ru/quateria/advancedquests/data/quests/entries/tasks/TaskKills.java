/*
 * Defines a quest task that asks the player to kill a number of entities of one EntityList name.
 * isGoodEntity decides whether a slain entity counts, TaskProgressionKills holds the running kill
 * count, and getProgress turns that count into a fraction. The tooltip and headline create a
 * throwaway entity from entityID in the player's world to get its display name. amount and
 * entityID are saved under the keys "amount" and "entityID".
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskKillsSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionKills;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskKills extends Task<TaskProgressionKills> {

    /**
     * Holds the EntityList name string. The empty default is meant to be replaced by the
     * constructor, the settings GUI or fromNbt.
     */
    public String entityID = "";
    public int amount = 0;

    public TaskKills() {
    }

    public TaskKills(String entityID, int amount) {
        this.entityID = entityID;
        this.amount = amount;
    }

    public boolean isGoodEntity(Entity entity) {
        // The entity's name in EntityList, e.g. "Zombie", must be the stored entityID.
        return Invoke.serverValue(() -> entityID.equals(EntityList.func_75621_b(entity)));
    }

    @Override
    public float getProgress(String playerName, Category category, Quest questEntry) {
        TaskProgressionKills progression = getProgression(playerName, category, questEntry);

        // The fraction is clamped at 1: 3 kills of 10 gives 0.3, and 12 kills of 10 gives 1.
        return Math.min(1.0f, (float) progression.getKills() / amount);
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        // The base fields go first, and fromNbt reads the same two keys back after them.
        super.toNbt(tag);

        tag.func_74768_a("amount", amount);
        tag.func_74778_a("entityID", entityID);

        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        amount = tag.func_74762_e("amount");
        entityID = tag.func_74779_i("entityID");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        // Unlike item tasks, large amounts are not shortened with a "k" suffix.
        if (amount == 1) return "";
        else return Integer.toString(amount);
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        List<String> list = new ArrayList<>();
        // An entity is created only to confirm that entityID names a known entity. For an unknown
        // name the tooltip stays empty.
        Entity entity = EntityList.func_75620_a(entityID, player.field_70170_p);

        if (entity != null) {

            TaskProgressionKills prog = getProgression(player.func_70005_c_(), category, quest);
            int alreadyAmount = prog.getKills();
            list.add(getHeadline(player, category, quest));
            if(amount > 1) {
                // Same truncated percentage as item tasks: 7 of 20 gives 35.
                int percent = (int) (((double) alreadyAmount / amount) * 100);
                list.add(EnumChatFormatting.GREEN + Integer.toString(alreadyAmount) + " / " + amount + " " + EnumChatFormatting.GRAY + "[" + percent + "%]");
            }
            list.add("");
            list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE + "Убейте существо, чтобы выполнить");
        }
        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.KILL_ENTITY;
    }

    @Override
    public String getHeadline(EntityPlayer player, Category category, Quest quest) {
        // The entity is created even when a custom title makes it unnecessary.
        Entity entity = EntityList.func_75620_a(entityID, player.field_70170_p);
        if (title == null || title.isEmpty()) {
            // A known entity gives a name such as "5x " plus its display name; otherwise the raw
            // entityID is shown.
            if (entity != null) return amount + "x " + entity.func_70005_c_();
            else return amount + "x " + entityID;
        } else {
            return title;
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Object getSettingGUI(Category category, Quest quest) {
        return new GuiTaskKillsSettings(category, quest, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void genContext(int x, int y, Category category, Quest quest) {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }
    
    public String getEntityID() {
    	return entityID;
    }
    
    public int getAmount() {
    	return amount;
    }
    
    public void setEntityID(String entityID) {
    	this.entityID = entityID;
    }
    
    public void setAmount(int amount) {
    	this.amount = amount;
    }
}
