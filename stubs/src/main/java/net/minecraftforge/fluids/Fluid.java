// Stand-in for Forge 1.7.10's Fluid (not served by any registry).
package net.minecraftforge.fluids;

import net.minecraft.util.StatCollector;

public class Fluid {
    protected final String fluidName;

    public Fluid(String fluidName) {
        this.fluidName = fluidName.toLowerCase();
    }

    public final String getName() {
        return fluidName;
    }

    public String getLocalizedName() {
        return StatCollector.func_74838_a("fluid." + fluidName);
    }
}
