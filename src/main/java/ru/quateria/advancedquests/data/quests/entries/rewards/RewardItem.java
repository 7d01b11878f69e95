/*
 * A reward that puts copies of one item into the player's inventory. The item is a WrappedStack
 * and amount says how many single items are given, one at a time. Items that do not fit are
 * dropped at the player. The stack is saved as a nested compound under "stack" next to the common
 * keys.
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
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardItemSettings;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.WrappedStack;

public class RewardItem extends Reward {
    @Getter
    @Setter
    public WrappedStack stack;
    @Getter
    @Setter
    public int amount;
    public RewardItem() {
        this.stack = new WrappedStack();
        this.amount = 1;
    }

    public RewardItem(WrappedStack stack, int amount) {
        this.stack = stack;
        this.amount = amount;
    }

    @Override
    public void apply(EntityPlayerMP player) {
        // Each pass asks the wrapper for a new stack of size 1, so amount 3 adds three separate
        // single items and the game merges them where it can.
        int remaining = this.amount;
        while (remaining > 0) {
            ItemStack toStack = this.stack.toStack(1);
            // If the inventory cannot take the item, it is dropped into the world at the player's
            // position.
            if (!player.field_71071_by.func_70441_a(toStack)) {
                player.func_71019_a(toStack, false);
            }
            remaining--;
        }
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74782_a("stack", this.stack.toNbt(new NBTTagCompound()));
        tag.func_74768_a("amount", this.amount);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        // Loads into the existing WrappedStack instead of making a new one, so the stack passed to
        // the two-argument constructor is changed in place.
        this.stack.fromNbt(tag.func_74775_l("stack"));
        this.amount = tag.func_74762_e("amount");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        // The count is drawn over the icon only when it is not 1: amount 64 gives "64", and amount
        // 1 gives an empty overlay.
        return amount==1?"":String.valueOf(amount);
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        // With a blank title the item's display name is used, or "" when the wrapper yields no
        // stack; toStack(1) is called twice here.
        String titleText = (title != null && !title.trim().isEmpty()) ? title : ((stack.toStack(1) != null) ? stack.toStack(1).func_82833_r() : "");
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
        return new GuiRewardItemSettings(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.ITEM;
    }
}
