// Stand-in for Minecraft 1.7.10's ICommandManager (host code, not served by any registry).
package net.minecraft.command;

public interface ICommandManager {
    int func_71556_a(ICommandSender sender, String line);
}
