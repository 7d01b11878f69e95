/*
 * Server command named advancedquests that picks a branch by its first argument and the exact
 * argument count. editor flips a player's editor flag and then saves and syncs it. view sends the
 * sender another player's data and then a GUI-open packet. case stores a case rarity, and caseedit
 * opens the contents editor through the mod's GUI handler. Any other shape of arguments throws
 * WrongUsageException carrying the usage text.
 */
package ru.quateria.advancedquests.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

import ru.quateria.advancedquests.AdvancedQuests;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.items.cases.CaseItemHandler;
import ru.quateria.advancedquests.items.cases.CaseRarity;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketOpenGui;
import ru.quateria.advancedquests.networking.packets.SPacketSyncPlayerData;

/**
 * Operator command: toggles a player's editor flag, shows another player's quests, sets a case's
 * rarity and opens the held case's contents editor.
 */
public class CommandQuests extends CommandBase {

    @Override
    public String func_71517_b() {
        return "advancedquests";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/advancedquests editor <player> | view <player> | case <name> <common|rare|epic|legend> | caseedit";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // With no arguments, sub is empty, matches no branch, and so ends in the usage error.
        String sub = args.length > 0 ? args[0] : "";
        if (sub.equals("editor") && args.length == 2) {
            PlayerData data = PlayerData.getOrLoad(args[1]);
            data.setEditor(!data.isEditor());
            data.saveAndSync();
            sender.func_145747_a(new ChatComponentText(args[1] + (data.isEditor() ? " is an editor now" : " is no longer an editor")));
        } else if (sub.equals("view") && args.length == 2) {
            EntityPlayerMP viewer = func_71521_c(sender);
            // The data packet is sent before the open packet for GUI id 1, so the client already
            // holds the other player's data when that screen opens.
            PacketSystem.sendTo(viewer, new SPacketSyncPlayerData(PlayerData.getOrLoad(args[1]), true));
            PacketSystem.sendTo(viewer, new SPacketOpenGui(1));
        } else if (sub.equals("case") && args.length == 3) {
            // valueOf throws IllegalArgumentException for a name outside the enum, such as
            // 'mythic'; 'Epic' works because it is upper-cased first.
            CaseItemHandler.getInstance().setRarity(args[1], CaseRarity.valueOf(args[2].toUpperCase()));
        } else if (sub.equals("caseedit") && args.length == 1) {
            EntityPlayerMP player = func_71521_c(sender);
            // The GUI id is -5, at position 0, 0, 0 in the player's own world.
            player.openGui(AdvancedQuests.instance, -5, player.field_70170_p, 0, 0, 0);
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }
    }
}
