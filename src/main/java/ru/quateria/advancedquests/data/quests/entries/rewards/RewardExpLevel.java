/*
 * A reward that adds whole experience levels to the player. It has the same shape as RewardExp:
 * one int saved under "level", the tooltip "Exp Level: N" when there is no title, and an
 * experience bottle as the default icon.
 */
package ru.quateria.advancedquests.data.quests.entries.rewards;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardExpLevel;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class RewardExpLevel extends Reward {
    @Getter @Setter
    private int level;
    public RewardExpLevel() {
        // -1 until configured; a compound without "level" loads as 0.
        this.level = -1;
    }

    public RewardExpLevel(int level){
        this.level = level;
    }

    @Override
    public void apply(EntityPlayerMP player) {
        // Adds levels directly, unlike RewardExp, which adds points.
        player.func_82242_a(this.level);
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("level", this.level);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        this.level = tag.func_74762_e("level");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        // With a blank title and level 5, the tooltip reads "Exp Level: 5".
        String titleText = (title != null && !title.trim().isEmpty()) ? title : "Exp Level: " + this.level;
        List<String> list = new ArrayList<>();
        list.add(titleText);
        return list;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void genContext(int oX, int oY, Category category, Quest quest) {
        PartContextMenu.Realizations.editReward(oX, oY, quest, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Object getSettingGUI(Category category, Quest quest) {
        return new GuiRewardExpLevel(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.EXP_LEVEL;
    }

    @Override
    public ItemStack getDefaultIcon() {
        // Experience bottle, shared with RewardExp, so the two types look the same until they are
        // hovered.
        return new ItemStack(Items.field_151062_by);
    }


}
