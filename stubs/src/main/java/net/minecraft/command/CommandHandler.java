// Stand-in for Minecraft 1.7.10's CommandHandler (host code, not served by any registry): runs
// "/name args..." and tells the sender when the command is unknown, not allowed or fails.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.StatCollector;

public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** 1 when the command ran, else 0. */
    @Override
    public int func_71556_a(ICommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        ICommand command = commands.get(words[0]);
        String error;
        if (command == null) {
            error = "Unknown command. Try /help for a list of commands";
        } else if (!command.func_71519_b(sender)) {
            error = "You do not have permission to use this command.";
        } else {
            try {
                command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
                return 1;
            } catch (CommandException e) {
                String message = StatCollector.func_74837_a(e.getMessage(), e.args);
                error = e instanceof WrongUsageException ? "Usage: " + message : message;
            }
        }
        sender.func_145747_a(new ChatComponentText(error));
        return 0;
    }
}
