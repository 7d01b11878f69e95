// Stand-in for Minecraft 1.7.10's World (host code, not served by any registry): a dimension with one
// biome everywhere (settable by the host) and a list of spawned entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.world.biome.BiomeGenBase;

public abstract class World {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w = new WorldProvider();
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** Host: the biome at every position. */
    public BiomeGenBase biome = BiomeGenBase.field_76772_c;

    public World(int dimension, boolean remote) {
        field_73011_w.field_76574_g = dimension;
        field_72995_K = remote;
    }

    public BiomeGenBase func_72807_a(int x, int z) {
        return biome;
    }

    public boolean func_72838_d(Entity entity) {
        // Always spawns; the game refuses when the chunk is not loaded.
        return field_72996_f.add(entity);
    }
}
