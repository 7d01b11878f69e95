// Stand-in for Minecraft 1.7.10's InventoryPlayer (host code, not served by any registry): 36 main slots,
// 0-8 the hotbar.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryPlayer implements IInventory {
    /**
     * No armour array here; Minecraft's inventory also holds four armour stacks beside these 36
     * slots.
     */
    public ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** Fills equal stacks first, then empty slots; true when the whole stack went in (its size is what is left). */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        new Container() {
            {
                for (int i = 0; i < field_70462_a.length; i++) func_75146_a(new Slot(InventoryPlayer.this, i, 0, 0));
                func_75135_a(stack, 0, field_70462_a.length, false);
            }

            @Override
            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        };
        return stack.field_77994_a == 0;
    }

    public NBTTagList func_70442_a(NBTTagList list) {
        for (int i = 0; i < field_70462_a.length; i++) {
            if (field_70462_a[i] == null) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Slot", (byte) i);
            list.func_74742_a(field_70462_a[i].func_77955_b(tag));
        }
        return list;
    }

    public void func_70443_b(NBTTagList list) {
        field_70462_a = new ItemStack[36];
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            // A slot byte of 36 or more throws here, unlike Minecraft, which skips such entries or
            // reads slots 100 to 103 as armour.
            field_70462_a[tag.func_74771_c("Slot") & 255] = ItemStack.func_77949_a(tag);
        }
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return field_70462_a[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = field_70462_a[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= amount) {
            field_70462_a[slot] = null;
            return stack;
        }
        return stack.func_77979_a(amount);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Null here, leaving the slot filled, unlike Minecraft, which removes and returns the
        // slot's stack.
        return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        field_70462_a[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
