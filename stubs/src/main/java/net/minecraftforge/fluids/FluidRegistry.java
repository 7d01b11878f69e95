// Stand-in for Forge 1.7.10's FluidRegistry (not served by any registry): water and lava, then the
// registered ones, by name.
package net.minecraftforge.fluids;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FluidRegistry {
    private static final Map<String, Fluid> fluids = new LinkedHashMap<>();
    public static final Fluid WATER = new Fluid("water");
    public static final Fluid LAVA = new Fluid("lava");

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    public static boolean registerFluid(Fluid fluid) {
        return fluids.putIfAbsent(fluid.getName(), fluid) == null;
    }

    public static Fluid getFluid(String name) {
        return fluids.get(name);
    }

    public static Map<String, Fluid> getRegisteredFluids() {
        // A live view here; Forge returns a copy.
        return Collections.unmodifiableMap(fluids);
    }
}
