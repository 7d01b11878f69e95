/*
 * A reward that runs one server command when it is given. The command is sent either from the
 * server itself or from the receiving player, with its leading slash removed and %player% replaced
 * by the player's name. The command text and the sender flag are saved next to the common reward
 * keys.
 */
package ru.quateria.advancedquests.data.quests.entries.rewards;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.rewards.GuiRewardCmd;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class RewardCmd extends Reward {
    @Getter
    @Setter
    private String cmd;
    @Getter
    @Setter
    private boolean fromServer;
    /**
     * Default used by the RewardType factory: a sample command that runs from the server.
     */
    public RewardCmd(){
        this.cmd = "/say HI";
        this.fromServer = true;
    }

    /**
     * The implicit base constructor still assigns a fresh id from the shared counter.
     */
    public RewardCmd(String cmd, boolean fromServer){
        this.cmd = cmd;
        this.fromServer = fromServer;
    }

    @Override
    public void apply(EntityPlayerMP player) {
        ICommandSender sender = player;
        // With fromServer the server object is the sender, so the command is not limited by the
        // player's own permissions. Otherwise the player is the sender.
        if (fromServer) {
            sender = MinecraftServer.func_71276_C();
        }
        // Only the leading slash is removed; "/say a/b" runs as "say a/b".
        String command = this.cmd.startsWith("/") ? this.cmd.substring(1) : this.cmd;
        // String.replace swaps every occurrence; for a player named p1, "/give %player% stone"
        // becomes "give p1 stone".
        command = command.replace("%player%", player.func_70005_c_());
        // Runs the command through the server's command manager with the chosen sender; a failure
        // is handled there and not reported back to this method.
        MinecraftServer.func_71276_C().func_71187_D().func_71556_a(sender, command);
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74778_a("cmd", this.cmd);
        tag.func_74757_a("fromServer", this.fromServer);
        return tag;
    }

    @Override
    public void fromNbt(NBTTagCompound tag) {
        super.fromNbt(tag);
        this.cmd = tag.func_74779_i("cmd");
        this.fromServer = tag.func_74767_n("fromServer");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category category, Quest quest) {
        return "";
    }

    @Override
    public List<String> getHoveredText(EntityPlayer player, Category category, Quest quest) {
        // A blank or whitespace-only title falls back to the raw command text, leading slash
        // included.
        String titleText = (title != null && !title.trim().isEmpty()) ? title : cmd;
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
        return new GuiRewardCmd(category, quest, this);
    }

    @Override
    public RewardType getType() {
        return RewardType.CMD;
    }
}
