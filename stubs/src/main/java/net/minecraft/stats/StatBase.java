// Stand-in for Minecraft 1.7.10's StatBase (host code, not served by any registry).
package net.minecraft.stats;

import net.minecraft.util.IChatComponent;

public class StatBase {
    private final IChatComponent name;

    public StatBase(String id, IChatComponent name) {
        // The id is not kept here, unlike the game.
        this.name = name;
    }

    public IChatComponent func_150951_e() {
        return name;
    }
}
