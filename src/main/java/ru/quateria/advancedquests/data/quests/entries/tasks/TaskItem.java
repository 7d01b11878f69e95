/*
 * Defines a quest task that asks the player for a number of a given item stack, and the rules that
 * decide which stacks count. isGoodStack tests a candidate stack against reqStack using the
 * oreDictionary, ignoreDamage and nbtMode options. The count gathered so far lives in the player's
 * TaskProgressionItem, which getHoveredText reads for its tally line. toNbt and fromNbt use the
 * same keys after the base Task fields, so the two must change together.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.oredict.OreDictionary;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskItemSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionItem;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.NBTType;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.WrappedStack;

public class TaskItem extends Task<TaskProgressionItem> {

    /**
     * Formats amounts of 1000 or more for the icon overlay: 1500 becomes 1.5 and prints as "1.5k",
     * while 2000 prints as "2k" because "#.#" drops a zero fraction.
     */
    private static final DecimalFormat itemThousandFormat = new DecimalFormat("#.#k");
    public WrappedStack reqStack;
    public int amount = 0;
    public boolean oreDictionary = false;
    public boolean consume = false;
    public boolean ignoreDamage = false;
    public NBTType nbtMode = NBTType.MATCH;
    public boolean onlyFromCrafting = false;

    /**
     * TaskType builds items through this no-argument constructor and then fills the fields with
     * fromNbt.
     */
    public TaskItem() {
        this(new WrappedStack(), 0);
    }

    public TaskItem(WrappedStack reqStack, int amount) {
        this.reqStack = reqStack;
        this.amount = amount;
    }

    /**
     * Same item (or, with oreDictionary, a shared ore name), same damage unless ignoreDamage, and
     * the tag by nbtMode: MATCH equal tags, CONTAINS every entry of the required tag, IGNORE any.
     */
    public boolean isGoodStack(ItemStack stack) {
        return Invoke.serverValue(() -> {
            // The required stack is built with a size of 1 because only its identity matters here.
            // When reqStack cannot produce a stack, no candidate ever matches.
            ItemStack required = reqStack.toStack(1);
            if (required == null) return false;
            boolean itemMatches = stack.func_77973_b() == required.func_77973_b();
            // Ore names are checked only when the items differ. Any shared ore ID is enough for a
            // match, and the loops run to the end without stopping early.
            if (!itemMatches && oreDictionary) {
                for (int id : OreDictionary.getOreIDs(stack)) {
                    for (int requiredId : OreDictionary.getOreIDs(required)) itemMatches |= id == requiredId;
                }
            }
            // Parsed as "item mismatch OR (damage checked AND damage differs)". With ignoreDamage
            // set, only the item test can reject the stack here.
            if (!itemMatches || !ignoreDamage && stack.func_77960_j() != required.func_77960_j()) return false;
            if (nbtMode == NBTType.MATCH) return ItemStack.func_77970_a(stack, required);
            NBTTagCompound requiredTag = required.func_77978_p();
            // In CONTAINS mode, a required stack with no tag accepts any candidate. In IGNORE mode
            // the tag is never examined.
            if (nbtMode == NBTType.IGNORE || requiredTag == null) return true;
            if (stack.func_77978_p() == null) return false;
            // Every key of the required tag must map to an equal value in the candidate's tag.
            // Extra keys on the candidate are allowed.
            for (Object key : requiredTag.func_150296_c()) {
                if (!requiredTag.func_74781_a((String) key).equals(stack.func_77978_p().func_74781_a((String) key))) return false;
            }
            return true;
        });
    }

    @Override
    public float getProgress(String playerName, Category category, Quest questEntry) {
        TaskProgression progression = getProgression(playerName, category, questEntry);
        // Progress is all or nothing. A partial count shows only in the tooltip and does not move
        // this value.
        return progression.isComplete() ? 1.0f : 0.0f;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        // The base fields are written first; fromNbt reads them back in the same way.
        super.toNbt(tag);
        tag.func_74768_a("amount", amount);
        tag.func_74782_a("reqStack", reqStack.toNbt(new NBTTagCompound()));
        tag.func_74757_a("consume", consume);
        tag.func_74757_a("oreDictionary", oreDictionary);
        tag.func_74757_a("ignoreDamage", ignoreDamage);
        tag.func_74757_a("onlyFromCrafting", onlyFromCrafting);
        // The mode is saved as its ordinal, and fromNbt indexes NBTType.values() with it.
        // Reordering or removing NBTType constants changes the meaning of saved tasks.
        tag.func_74768_a("nbtMode", nbtMode.ordinal());

        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        amount = tag.func_74762_e("amount");
        // A fresh WrappedStack is created so that loading never reuses or changes the previous
        // instance.
        reqStack = new WrappedStack();
        reqStack.fromNbt(tag.func_74775_l("reqStack"));
        consume = tag.func_74767_n("consume");
        oreDictionary = tag.func_74767_n("oreDictionary");
        ignoreDamage = tag.func_74767_n("ignoreDamage");
        onlyFromCrafting = tag.func_74767_n("onlyFromCrafting");
        nbtMode = NBTType.values()[tag.func_74762_e("nbtMode")];
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        // A single item shows no number. For example, 64 shows "64" and 1500 shows "1.5k".
        if (amount == 1) return "";
        else if (amount >= 1000) return itemThousandFormat.format(amount / 1000.0);
        else return Integer.toString(amount);
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        List<String> list = new ArrayList<>();
        ItemStack toStack = reqStack.toStack(1);
        // If the required stack cannot be built, the tooltip is an empty list.
        if (toStack != null) {
            TaskProgressionItem prog = getProgression(player.func_70005_c_(), category, quest);
            int alreadyAmount = prog.getAmount();
            list.add(getHeadline(player, category, quest));
            if(amount > 1) {
                // Truncated integer percentage: 16 of 64 gives 25. It can exceed 100 when the
                // stored count is above amount.
                int percent = (int) (((double) alreadyAmount / amount) * 100);
                list.add(EnumChatFormatting.GREEN + String.valueOf(alreadyAmount) + " / " + amount + " " + EnumChatFormatting.GRAY + "[" + percent + "%]");
            }
            list.add(""); 
            // Crafting-only takes priority over consume, and both take priority over the default
            // hint.
            if (onlyFromCrafting) list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Скрафтите, чтобы выполнить");
            else if (consume) list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Нажмите, чтобы отправить");
            else list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Обнаружьте, чтобы выполнить");
        }
        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.ITEM;
    }

    @Override
    public String getHeadline(EntityPlayer player, Category category, Quest quest) {
        ItemStack toStack = reqStack.toStack(1);
        // Without a custom title the headline is generated from the stack, e.g. "16x " followed by
        // the stack's display name. If the stack cannot be built, the name part is empty.
        if (title == null || title.isEmpty()) {
            return (amount + "x " + (toStack != null ? toStack.func_82833_r() : ""));
        } else {
            return title;
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Object getSettingGUI(Category category, Quest quest) {
        return new GuiTaskItemSettings(category, quest, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void genContext(int x, int y, Category category, Quest quest) {
        // Item tasks get their own context menu entry, while kill and region tasks use
        // editTaskBase.
        PartContextMenu.Realizations.editTaskItem(x, y, quest, this);
    }
    
    public WrappedStack getReqStack() { 
    	return reqStack; 
    }
    public int getAmount() { 
    	return amount; 
    }
    public boolean isOreDictionary() { 
    	return oreDictionary; 
    }
    public boolean isConsume() { 
    	return consume; 
    }
    public boolean isIgnoreDamage() { 
    	return ignoreDamage; 
    }
    public NBTType getNbtMode() { 
    	return nbtMode; 
    }
    public boolean isOnlyFromCrafting() { 
    	return onlyFromCrafting; 
    }

    public void setReqStack(WrappedStack reqStack) { 
    	this.reqStack = reqStack; 
    }
    public void setAmount(int amount) { 
    	this.amount = amount; 
    }
    public void setOreDictionary(boolean oreDictionary) { 
    	this.oreDictionary = oreDictionary; 
    }
    public void setConsume(boolean consume) { 
    	this.consume = consume; 
    }
    public void setIgnoreDamage(boolean ignoreDamage) { 
    	this.ignoreDamage = ignoreDamage; 
    }
    public void setNbtMode(NBTType nbtMode) { 
    	this.nbtMode = nbtMode; 
    }
    public void setOnlyFromCrafting(boolean onlyFromCrafting) { 
    	this.onlyFromCrafting = onlyFromCrafting; 
    }
}
