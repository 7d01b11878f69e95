// Stand-in for Minecraft 1.7.10's Achievement (host code, not served by any registry).
package net.minecraft.stats;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.StatCollector;

public class Achievement extends StatBase {
    private final String description;

    /**
     * Column, row, icon and parent are ignored here; the game stores them.
     */
    public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent) {
        super(id, new ChatComponentText(StatCollector.func_74838_a("achievement." + name)));
        description = "achievement." + name + ".desc";
    }

    public String func_75989_e() {
        return StatCollector.func_74838_a(description);
    }
}
