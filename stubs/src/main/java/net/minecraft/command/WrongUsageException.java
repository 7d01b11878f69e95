// Stand-in for Minecraft 1.7.10's WrongUsageException (host code, not served by any registry).
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
