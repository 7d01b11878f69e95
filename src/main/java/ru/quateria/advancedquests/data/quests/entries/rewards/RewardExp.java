/*
 * A reward that adds a fixed number of experience points to the player. The amount is saved as an
 * int next to the common reward keys, is shown as "Exp: N" when there is no title, and an
 * experience bottle is the default icon.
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
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardExp;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class RewardExp extends Reward {
    @Getter
    @Setter
    private int exp;
    public RewardExp() {
        // -1 until configured; a compound loaded without "exp" gives 0 instead.
        this.exp = -1;
    }

    public RewardExp(int exp) {
        this.exp = exp;
    }

    @Override
    public void apply(EntityPlayerMP player) {
        // Adds raw experience points rather than levels, so the number of levels gained depends on
        // the player's current level.
        player.func_71023_q(exp);
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("exp", this.exp);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        // Called after super.fromNbt, so the common keys are already in place when the amount is
        // read.
        this.exp = tag.func_74762_e("exp");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        // With an empty title and exp 50, the tooltip reads "Exp: 50".
        String titleText = (title != null && !title.trim().isEmpty()) ? title : "Exp: " + this.exp;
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
        return new GuiRewardExp(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.EXP;
    }

    @Override
    public ItemStack getDefaultIcon() {
        // Experience bottle, the same item RewardExpLevel uses.
        return new ItemStack(Items.field_151062_by);
    }
}
