package ru.quateria.Utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class NBTUtils {

    /** The stack's tag; a stack without one gets a new empty tag attached first. */
    public static NBTTagCompound getNbt(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            // Attached before returning, so writes to the returned tag land on the stack.
            stack.func_77982_d(tag);
        }
        return tag;
    }
}
