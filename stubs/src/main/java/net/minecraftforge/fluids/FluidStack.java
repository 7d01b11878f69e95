// Stand-in for Forge 1.7.10's FluidStack (not served by any registry).
package net.minecraftforge.fluids;

public class FluidStack {
    public int amount;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }
}
