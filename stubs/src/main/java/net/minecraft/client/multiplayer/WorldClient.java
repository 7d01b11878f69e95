// Stand-in for Minecraft 1.7.10's WorldClient (host code): the client's copy of a dimension.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(dimension, true);
    }
}
