// Stand-in for Minecraft 1.7.10's WorldProvider (host code, not served by any registry).
package net.minecraft.world;

public class WorldProvider {
    public int field_76574_g;
}
