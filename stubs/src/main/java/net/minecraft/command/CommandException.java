// Stand-in for Minecraft 1.7.10's CommandException (host code, not served by any registry).
package net.minecraft.command;

public class CommandException extends RuntimeException {
    final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }
}
