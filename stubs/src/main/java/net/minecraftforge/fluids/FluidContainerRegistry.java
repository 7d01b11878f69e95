// Stand-in for Forge 1.7.10's FluidContainerRegistry (not served by any registry): filled containers with
// their fluid and empty container; water and lava buckets and the water bottle to start with.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public abstract class FluidContainerRegistry {
    public static final int BUCKET_VOLUME = 1000;

    private record Container(FluidStack fluid, ItemStack filled, ItemStack empty) {
    }

    private static final List<Container> containers = new ArrayList<>();

    static {
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, BUCKET_VOLUME), new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151133_ar));
        registerFluidContainer(new FluidStack(FluidRegistry.LAVA, BUCKET_VOLUME), new ItemStack(Items.field_151129_at), new ItemStack(Items.field_151133_ar));
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, BUCKET_VOLUME), new ItemStack(Items.field_151068_bn), new ItemStack(Items.field_151069_bo));
    }

    /**
     * Always appends and returns true; Forge's version turns down a filled container that is null
     * or already registered, and posts a registration event.
     */
    public static boolean registerFluidContainer(FluidStack fluid, ItemStack filled, ItemStack empty) {
        return containers.add(new Container(fluid, filled, empty));
    }

    private static Container filled(ItemStack stack) {
        return stack == null ? null : containers.stream().filter(c -> c.filled.func_77969_a(stack)).findFirst().orElse(null);
    }

    public static FluidStack getFluidForFilledItem(ItemStack stack) {
        Container c = filled(stack);
        return c == null ? null : new FluidStack(c.fluid.getFluid(), c.fluid.amount);
    }

    public static boolean isFilledContainer(ItemStack stack) {
        return filled(stack) != null;
    }

    public static ItemStack drainFluidContainer(ItemStack stack) {
        Container c = filled(stack);
        return c == null ? null : c.empty.func_77946_l();
    }

    public static ItemStack fillFluidContainer(FluidStack fluid, ItemStack empty) {
        if (fluid == null || empty == null) return null;
        return containers.stream().filter(c -> c.empty.func_77969_a(empty) && c.fluid.getFluid() == fluid.getFluid() && fluid.amount >= c.fluid.amount)
                .findFirst().map(c -> c.filled.func_77946_l()).orElse(null);
    }
}
