/*
 * Item, meta and tag without a count, with matching equals and hashCode so it can serve as a key
 * for item identity; it stores itself in NBT under item, meta and nbt and builds an ItemStack for
 * a requested amount.
 */
package ru.quateria.advancedquests.utils;

import java.util.Objects;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class WrappedStack {

    public Item item;
    public int meta;
    public NBTTagCompound nbt;

    public WrappedStack() {
        this(null, 0, null);
    }

    public WrappedStack(Item item, int meta, NBTTagCompound nbt) {
        this.item = item;
        this.meta = meta;
        this.nbt = nbt;
    }

    public WrappedStack(ItemStack stack) {
        this(stack != null ? stack.func_77973_b() : null,
                stack != null ? stack.func_77960_j() : 0,
                stack != null ? stack.func_77978_p() : null);
    }

    public NBTTagCompound toNbt(NBTTagCompound nbt) {
        nbt.func_74778_a("item", this.item == null ? "null" : Item.field_150901_e.func_148750_c(this.item).toString());
        nbt.func_74777_a("meta", (short) this.meta);
        if (this.nbt != null) {
            nbt.func_74782_a("nbt", this.nbt);
        }
        return nbt;
    }

    public void fromNbt(NBTTagCompound nbt) {
        // An unregistered name, including the "null" written for no item, gives a null item.
        if (Item.field_150901_e.func_82594_a(nbt.func_74779_i("item")) instanceof Item registered) {
            this.item = registered;
        } else {
            this.item = null;
        }
        this.meta = nbt.func_74765_d("meta");
        // Without an nbt key the current tag is kept, not cleared, so reusing an instance can
        // carry over an earlier tag.
        if (nbt.func_74764_b("nbt")) {
            this.nbt = nbt.func_74775_l("nbt");
        }
    }

    /**
     * Returns null for a null item; otherwise the stack gets the requested amount and this
     * instance's tag.
     */
    public ItemStack toStack(int amount) {
        if (item == null) {
            return null;
        }
        ItemStack stack = new ItemStack(item, amount, meta);
        stack.func_77982_d(nbt);
        return stack;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.item, this.meta, this.nbt);
    }

    @Override
    public boolean equals(Object o) {
        // The same fields as hashCode: item, meta and tag.
        return o instanceof WrappedStack w && this.item == w.item && this.meta == w.meta && Objects.equals(this.nbt, w.nbt);
    }

    @Override
    public String toString() {
        return "WrappedStack(item=" + Item.field_150901_e.func_148750_c(this.item) + ", meta=" + this.meta + ", nbt=" + this.nbt + ")";
    }
}
