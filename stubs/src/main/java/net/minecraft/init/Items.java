// Stand-in for Minecraft 1.7.10's Items (host code, not served by any registry).
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEmptyMap;

public class Items {
    public static final Item field_151034_e = get("apple");
    public static final Item field_151045_i = get("diamond");
    public static final Item field_151133_ar = get("bucket");
    public static final Item field_151131_as = get("water_bucket");
    public static final Item field_151129_at = get("lava_bucket");
    public static final Item field_151068_bn = get("potion");
    public static final Item field_151069_bo = get("glass_bottle");
    public static final Item field_151063_bx = get("spawn_egg");
    public static final Item field_151062_by = get("experience_bottle");
    public static final ItemEmptyMap field_151148_bJ = (ItemEmptyMap) get("map");

    private static Item get(String name) {
        return (Item) Item.field_150901_e.func_82594_a(name);
    }
}
