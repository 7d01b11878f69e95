// Stand-in for Minecraft 1.7.10's BiomeGenBase (host code, not served by any registry): a few vanilla
// biomes under their ids.
package net.minecraft.world.biome;

public class BiomeGenBase {
    /**
     * Only the eight biomes below fill this array, so other ids give null; the game registers many
     * more.
     */
    private static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256];
    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean");
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains");
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert");
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4, "Forest");
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5, "Taiga");
    public static final BiomeGenBase field_76780_h = new BiomeGenBase(6, "Swampland");
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8, "Hell");
    public static final BiomeGenBase field_76779_k = new BiomeGenBase(9, "Sky");
    public final int field_76756_M;
    public String field_76791_y;

    protected BiomeGenBase(int id, String name) {
        field_76756_M = id;
        field_76791_y = name;
        field_76773_a[id] = this;
    }

    public static BiomeGenBase[] func_150565_n() {
        return field_76773_a;
    }
}
