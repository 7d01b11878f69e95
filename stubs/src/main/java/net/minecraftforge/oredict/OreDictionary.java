// Stand-in for Forge 1.7.10's OreDictionary (not served by any registry).
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final List<String> names = new ArrayList<>();
    private static final List<List<ItemStack>> ores = new ArrayList<>();

    public static int getOreID(String name) {
        if (!names.contains(name)) {
            names.add(name);
            ores.add(new ArrayList<>());
        }
        return names.indexOf(name);
    }

    public static String getOreName(int id) {
        return id >= 0 && id < names.size() ? names.get(id) : "Unknown";
    }

    public static void registerOre(String name, ItemStack ore) {
        ores.get(getOreID(name)).add(ore.func_77946_l());
    }

    /** The ids of every name under which the stack's item is registered, with its damage or any. */
    public static int[] getOreIDs(ItemStack stack) {
        return IntStream.range(0, names.size()).filter(id -> ores.get(id).stream().anyMatch(ore -> ore.func_77973_b() == stack.func_77973_b()
                && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j()))).toArray();
    }
}
