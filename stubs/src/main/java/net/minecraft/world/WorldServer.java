// Stand-in for Minecraft 1.7.10's WorldServer (host code, not served by any registry).
package net.minecraft.world;

public class WorldServer extends World {

    public WorldServer(int dimension) {
        super(dimension, false);
    }
}
