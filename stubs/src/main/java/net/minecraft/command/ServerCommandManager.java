// Stand-in for Minecraft 1.7.10's ServerCommandManager (host code, not served by any registry).
package net.minecraft.command;

/**
 * Unlike the real class, this one registers none of the vanilla commands.
 */
public class ServerCommandManager extends CommandHandler {
}
