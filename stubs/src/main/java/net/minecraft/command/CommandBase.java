// Stand-in for Minecraft 1.7.10's CommandBase (host code, not served by any registry).
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {

    public int func_82362_a() {
        return 4;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP player) return player;
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    public static EntityPlayerMP func_82359_c(ICommandSender sender, String name) {
        // Unlike vanilla, selectors such as @p are not matched; only an online name is looked up.
        EntityPlayerMP player = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
        if (player == null) throw new PlayerNotFoundException("That player cannot be found");
        return player;
    }
}
