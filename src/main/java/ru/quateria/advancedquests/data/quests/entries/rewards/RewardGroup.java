/*
 * A reward that grants a permission group for a number of days through the LuxinfineProvider
 * permissions service. apply looks up the player's data by UUID and adds the group with an expiry;
 * valid accepts the reward only while the named group exists in that service. The day count and
 * group name are saved next to the common reward keys.
 */
package ru.quateria.advancedquests.data.quests.entries.rewards;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import ml.luxinfine.helper.integrations.Permissions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.Utils.permission.LuxinfineProvider;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardGroup;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class RewardGroup extends Reward{
    @Getter
    @Setter
    private int day;
    @Getter
    @Setter
    private String group;
    public RewardGroup(){
        day = 0;
        // Default group name for a newly created reward; valid fails if no group with this name
        // exists.
        group = "vip";
    }

    @Override
    public void apply(EntityPlayerMP player) {
        // A zero or negative day count skips the whole grant, so the default reward gives nothing.
        if (day > 0) {
            // If the permissions service has no data for this UUID, the Optional is empty and
            // nothing is granted.
            LuxinfineProvider.permissions.get().getPlayerData(player.func_110124_au()).ifPresent(
                    playerData -> {
                        playerData.getGroups().ifPresent(playerGroups -> {
                            // Only memberships whose name equals the configured group and that
                            // carry an expiry date are extended; those without an expiry are
                            // passed over here.
                            for(Permissions.PlayerGroup playerGroup: playerGroups){
                                if (playerGroup.getName().equals(group)) {
                                    playerGroup.getExpireDate().ifPresent(instant -> {
                                        // Extends from the existing expiry; a membership ending in
                                        // 10 days with day 3 is re-added to end in 13 days.
                                        playerData.addGroup(playerGroup.getName(), instant.plus(day, ChronoUnit.DAYS));
                                    });
                                }
                            }
                        });
                        // Runs whether or not a match was found above. When the player already has
                        // the group with an expiry, addGroup is called twice, first with the
                        // extended date and then with now plus day.
                        playerData.addGroup(group, Instant.now().plus(day, ChronoUnit.DAYS));
                    }
            );
        }
    }

    @Override
    public boolean valid(EntityPlayerMP player) {
        // Fails when the configured group name is not known to the permissions service; the player
        // argument is not used.
        return LuxinfineProvider.permissions.get().getGroup(this.group).getOrNull() != null;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("day", this.day);
        tag.func_74778_a("group", group);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        this.day = tag.func_74762_e("day");
        this.group = tag.func_74779_i("group");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        String titleText = (title != null && !title.trim().isEmpty()) ? title : ("Group: " + this.group);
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
        return new GuiRewardGroup(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.GROUP;
    }

    @Override
    public ItemStack getDefaultIcon() {
        // Diamond, the same icon RewardMoney uses.
        return new ItemStack(Items.field_151045_i);
    }
}
