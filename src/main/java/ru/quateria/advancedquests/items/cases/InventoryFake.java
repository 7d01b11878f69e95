/*
 * Array-backed IInventory with no owner block: it holds stacks in a fixed array, accepts any
 * player, and ignores change notifications. writeToNBT stores only non-empty slots in an
 * "Inventory" list, each tagged with a short "Slot" index, and readFromNBT puts each entry back at
 * that index. ContainerFake fills one from stored case NBT and exposes it through
 * getInventoryFake.
 */
package ru.quateria.advancedquests.items.cases;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryFake implements IInventory {

    /**
     * Null entries are empty slots; the length is fixed by the constructor argument.
     */
    public final ItemStack[] inventory;

    public InventoryFake(int inventorySize) {
        inventory = new ItemStack[inventorySize];
    }

    @Override
    public int func_70302_i_() {
        return inventory.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        ItemStack itemstack = null;
        // Indices at or past the length give null instead of an exception.
        if (inventory.length > slot) {
            itemstack = inventory[slot];
        }
        return itemstack;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack itemstack = func_70301_a(slot);
        if (itemstack != null) {
            // When amount covers the whole stack, the stored object itself is returned and the
            // slot cleared: size 5 with amount 5 returns that stack and leaves null. Otherwise
            // func_77979_a(amount) supplies the result, and the slot is cleared only if its size
            // then reads 0.
            if (inventory[slot].field_77994_a <= amount) {
                itemstack = inventory[slot];
                inventory[slot] = null;
            } else {
                itemstack = inventory[slot].func_77979_a(amount);
                if (inventory[slot].field_77994_a == 0) {
                    inventory[slot] = null;
                }
            }
            func_70296_d();
        }
        return itemstack;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Returns null whatever the slot holds.
        return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack itemStack) {
        // Out-of-range indices are ignored silently.
        if (inventory.length > slot) {
            inventory[slot] = itemStack;
            func_70296_d();
        }
    }

    @Override
    public String func_145825_b() {
        return "fake";
    }

    @Override
    public boolean func_145818_k_() {
        return true;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Empty, so the func_70296_d calls in the setters have no effect.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Any player passes, so ContainerFake.func_75145_c always returns true.
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemStack) {
        // The slot index is ignored; null passes, as does any stack whose size does not exceed its
        // own func_77976_d() value.
        return itemStack == null || itemStack.field_77994_a <= itemStack.func_77976_d();
    }

    /**
     * Null slots are skipped, so an empty inventory writes an empty list.
     */
    public void writeToNBT(NBTTagCompound tagCompound) {
        NBTTagList inventoryTagList = new NBTTagList();

        for (int i = 0; i < inventory.length; ++i) {
            ItemStack stack = inventory[i];
            if (stack != null) {
                NBTTagCompound slotTag = new NBTTagCompound();
                // A short holds indices up to 32767, far above the 243 slots ContainerFake uses.
                slotTag.func_74777_a("Slot", (short) i);
                stack.func_77955_b(slotTag);
                inventoryTagList.func_74742_a(slotTag);
            }
        }
        tagCompound.func_74782_a("Inventory", inventoryTagList);
    }

    public void readFromNBT(NBTTagCompound tagCompound) {
        if (tagCompound.func_74764_b("Inventory")) {
            // 10 is the NBT type id for compounds, so only compound entries are read from the
            // list.
            NBTTagList inventoryTagList = tagCompound.func_150295_c("Inventory", 10);

            for (int i = 0; i < inventoryTagList.func_74745_c(); ++i) {
                NBTTagCompound stackTag = inventoryTagList.func_150305_b(i);
                // Nothing is cleared first, so slots missing from the list keep what they already
                // held.
                inventory[stackTag.func_74765_d("Slot")] = ItemStack.func_77949_a(stackTag);
            }
        }
    }
}
