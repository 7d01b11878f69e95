/*
 * Mutable item, count, meta and tag record that converts to and from ItemStack and an NBT compound
 * with keys id, Count, Damage and tag. The hash ignores count, and with no equals override
 * instances compare by identity.
 */
package ru.quateria.advancedquests.utils;

import java.util.Objects;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class McUsedStack {

    public Item item;
    public int count;
    public int meta;
    public NBTTagCompound nbt;

    public McUsedStack() {
        this(null, 0, 0, null);
    }

    public McUsedStack(Item item, int count, int meta, NBTTagCompound nbt) {
        this.item = item;
        this.count = count;
        this.meta = meta;
        this.nbt = nbt;
    }

    public McUsedStack(ItemStack stack) {
        // A null stack yields a null item with count 1, while the no-argument constructor uses
        // count 0.
        this(stack == null ? null : stack.func_77973_b(),
                stack == null ? 1 : stack.field_77994_a,
                stack == null ? 0 : stack.func_77960_j(),
                stack == null ? null : stack.field_77990_d);
    }

    // Each set bit of flags clears one part: 1 item, 2 meta, 4 count, 8 nbt
    public McUsedStack(Item item, int meta, int count, NBTTagCompound nbt, int flags) {
        // Parameter order here is meta before count; flags 6 keeps item and tag but zeroes meta
        // and count.
        this((flags & 1) != 0 ? null : item,
                (flags & 4) != 0 ? 0 : count,
                (flags & 2) != 0 ? 0 : meta,
                (flags & 8) != 0 ? null : nbt);
    }

    public McUsedStack readFromNBT(NBTTagCompound nbt) {
        try {
            String nbtID = nbt.func_74779_i("id");
            // A registry name is tried first; otherwise every s is stripped and the rest parsed as
            // a numeric id, so "12s" becomes 12, and the "null" that writeToNBT stores for no item
            // fails parsing and leaves item null.
            if (Item.field_150901_e.func_82594_a(nbtID) instanceof Item registered) {
                this.item = registered;
            } else {
                int id = Integer.parseInt(nbtID.replace("s", ""));
                this.item = Item.func_150899_d(id);
            }
        } catch (NumberFormatException exception) {
            this.item = null;
        }
        this.count = nbt.func_74771_c("Count");
        this.meta = nbt.func_74765_d("Damage");
        if (nbt.func_74764_b("tag")) {
            this.nbt = nbt.func_74775_l("tag");
        } else {
            this.nbt = null;
        }
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("id", this.item == null ? "null" : Item.field_150901_e.func_148750_c(this.item));
        // Count is stored as a byte, so counts above 127 wrap: 200 is read back as -56.
        nbt.func_74774_a("Count", (byte) this.count);
        nbt.func_74777_a("Damage", (short) this.meta);
        if (this.nbt != null) {
            nbt.func_74782_a("tag", this.nbt);
        }
        return nbt;
    }

    public ItemStack toStack() {
        if (item == null) {
            return null;
        }
        ItemStack stack = new ItemStack(item, count, meta);
        // The stack shares this tag compound rather than a copy, so changes to one show in the
        // other.
        stack.field_77990_d = nbt;
        return stack;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.item, this.meta, this.nbt);
    }

    @Override
    public String toString() {
        return "WrappedStack(item=" + Item.field_150901_e.func_148750_c(this.item) + ", meta=" + this.meta + ", nbt=" + this.nbt + ")";
    }
}
