/*
 * Container for editing a case's stored contents. The constructor reads the "case" NBT string from
 * the ItemCase stack that inventoryPlayer.func_70448_g() returns, and inside Invoke.server fills a
 * 243-slot InventoryFake from CaseItemHandler's stored compound for that name. It adds the 243
 * case slots first and the 36 player slots after them; func_82846_b relies on that order to move
 * stacks between the two ranges.
 */
package ru.quateria.advancedquests.items.cases;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.Utils.NBTUtils;

public class ContainerFake extends Container {

    InventoryFake inventoryFake;
    private String caseName;

    final static int common = 0;
    final static int rare = 81;
    final static int epic = 135;
    final static int legendary = 189;

    public ContainerFake(InventoryPlayer inventoryPlayer) {
        // 3 * 81 = 243, exactly the 9 rows × 27 columns added below, with slot index j * 27 + i
        // running from 0 to 242.
        inventoryFake = new InventoryFake(3 * 81);

        ItemStack itemCase = inventoryPlayer.func_70448_g();
        // Any other held stack leaves caseName null, which GuiFake then prints as "null" in its
        // title.
        if (itemCase != null && itemCase.func_77973_b() instanceof ItemCase)
            caseName = NBTUtils.getNbt(itemCase).func_74779_i("case");

        Invoke.server(()->{
            NBTTagCompound contents = CaseItemHandler.getInstance().caseContents.get(caseName);
            // With no stored compound, all 243 slots stay empty.
            if (contents != null) inventoryFake.readFromNBT(contents);
        });

        int i;
        int j;
        for (j = 0; j < 9; ++j) {
            for (i = 0; i < 27; ++i) {
                func_75146_a(new Slot(inventoryFake, j * 27 + i, 8 + 18 * i, 18 + 18 * j));
            }
        }

        for (j = 0; j < 3; ++j) {
            for (i = 0; i < 9; ++i) {
                // Player indices 9–35 become container slots 243–269, and the hotbar loop adds
                // indices 0–8 as slots 270–278, 279 slots in all.
                func_75146_a(new Slot(inventoryPlayer, 9 + j * 9 + i, 170 + 18 * i, 194 + 18 * j));
            }
        }

        for (i = 0; i < 9; ++i) {
            func_75146_a(new Slot(inventoryPlayer, i, 170 + 18 * i, 252));
        }
    }

    public final boolean func_75145_c(EntityPlayer entityPlayer) {
        return inventoryFake.func_70300_a(entityPlayer);
    }

    public final ItemStack func_82846_b(EntityPlayer entityPlayer, int slot) {
        ItemStack itemstack = null;
        Slot actualSlot = (Slot) field_75151_b.get(slot);

        if (actualSlot != null && actualSlot.func_75216_d()) {
            ItemStack slotStack = actualSlot.func_75211_c();
            itemstack = slotStack.func_77946_l();

            // Indices 243 and up are player slots, so their stack is passed to func_75135_a with
            // the case range 0–243; case slots use the player range 243–279 with the last argument
            // true. A false result returns null.
            if (slot > 242) {
                if (!func_75135_a(slotStack, 0, 243, false)) {
                    return null;
                }
            } else {
                if (!func_75135_a(slotStack, 243, 279, true)) {
                    return null;
                }
            }

            // A size of 0 left after the move empties the slot; otherwise func_75218_e is called
            // on it.
            if (slotStack.field_77994_a == 0) {
                actualSlot.func_75215_d(null);
            } else {
                actualSlot.func_75218_e();
            }
        }
        return itemstack;
    }

    @Override
    public final void func_75134_a(EntityPlayer entityPlayer) {
        super.func_75134_a(entityPlayer);
    }

    public InventoryFake getInventoryFake() {
        return inventoryFake;
    }

    public String getCaseName() {
        return caseName;
    }
}
