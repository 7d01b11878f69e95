// Stand-in for Minecraft 1.7.10's Container (host code, not served by any registry): slots and merging.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public void func_75141_a(int index, ItemStack stack) {
        func_75139_a(index).func_75215_d(stack);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    /**
     * Empty here; Minecraft's version drops the stack held on the player's cursor.
     */
    public void func_75134_a(EntityPlayer player) {
    }

    /** Only shift-clicks (mode 1) do something: nothing here holds a stack on the cursor. */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        return mode == 1 ? func_82846_b(player, index) : null;
    }

    private static boolean stackable(ItemStack a, ItemStack b) {
        return a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }

    /** Moves the stack into slots [from, to): first onto equal stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int from, int to, boolean backwards) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int k = 0; k < to - from && stack.field_77994_a > 0; k++) {
                Slot slot = func_75139_a(backwards ? to - 1 - k : from + k);
                ItemStack there = slot.func_75211_c();
                int max = Math.min(stack.func_77976_d(), slot.func_75219_a());
                if (pass == 0 && there != null && stackable(there, stack) && there.field_77994_a < max) {
                    int n = Math.min(max - there.field_77994_a, stack.field_77994_a);
                    there.field_77994_a += n;
                    stack.field_77994_a -= n;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && there == null) {
                    // Here the stack is cut to the slot limit and spread over empty slots, while
                    // Minecraft 1.7.10 puts the whole remainder into the first empty slot.
                    slot.func_75215_d(stack.func_77979_a(Math.min(max, stack.field_77994_a)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
