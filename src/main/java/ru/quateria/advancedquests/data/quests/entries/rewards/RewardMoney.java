/*
 * A reward that adds a sum to the player's balance through the LuxinfineProvider economy service,
 * keyed by the player's UUID. The sum is saved as an int next to the common reward keys, and valid
 * accepts the reward only when the sum is positive.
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

import ru.quateria.Utils.permission.LuxinfineProvider;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardMoney;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class RewardMoney extends Reward {
    @Getter
    @Setter
    private int money;
    public RewardMoney(){
        // Starts at 0, so a newly created money reward fails valid until a positive amount is set.
        money = 0;
    }

    public RewardMoney(int money){
        this.money = money;
    }

    @Override
    public void apply(EntityPlayerMP player) {
        // The balance change is started asynchronously, so apply returns before the economy
        // service has applied it.
        LuxinfineProvider.economy.get().addBalanceAsync(player.func_110124_au(), money);
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("money", this.money);
        return tag;
    }

    @Override
    public boolean valid(EntityPlayerMP player) {
        // Rejects zero and negative sums; the player is not checked.
        return money > 0;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        this.money = tag.func_74762_e("money");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        // With a blank title and money 100, the tooltip reads "Money: 100".
        String titleText = (title != null && !title.trim().isEmpty()) ? title : ("Money: " + this.money);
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
        return new GuiRewardMoney(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    @Override
    public ItemStack getDefaultIcon() {
        // Diamond, shared with RewardGroup.
        return new ItemStack(Items.field_151045_i);
    }
}
