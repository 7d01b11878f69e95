// Stand-in for FML 1.7.10's GameRegistry (not served by any registry): items go into the item registry
// as "modid:name" with ids from 4096 up.
package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;

public class GameRegistry {
    /** Host: the id of the mod being loaded. */
    public static String modId = "minecraft";
    private static int nextId = 4096;

    public static void registerItem(Item item, String name) {
        Item.field_150901_e.func_148756_a(nextId++, modId + ":" + name, item);
    }
}
