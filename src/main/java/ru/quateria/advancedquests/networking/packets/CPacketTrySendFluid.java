/*
 * Client request to pour fluid into one fluid task. The server walks each slot of
 * player.field_71071_by.field_70462_a and, while the task still needs fluid, drains filled
 * containers whose fluid task.isGoodFluid accepts. Each contained.amount is credited to
 * alreadyAmount, capped at task.getAmount().
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidStack;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;

@Data
@ElegantPacket
public final class CPacketTrySendFluid implements ClientToServerPacket {
    private final int taskID;
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // Filled containers of the task's fluid are emptied, one at a time, until the amount is
        // reached; the empty containers go back to the inventory.
        Invoke.server(() -> PlayerData.getOrLoad(player).progress(player, TaskFluid.class, categoryID, questID, taskID, (task, progression) -> {
            TaskProgressionFluid fluid = (TaskProgressionFluid) progression;
            ItemStack[] inventory = player.field_71071_by.field_70462_a;
            FluidStack contained;
            for (int i = 0; i < inventory.length; i++) {
                // The condition is checked again after each container, so a slot holding several
                // is drained one by one. The loop moves on when the slot is null or no longer
                // matches. contained is assigned here and read below.
                while (fluid.alreadyAmount < task.getAmount() && inventory[i] != null && task.isGoodFluid(contained = FluidContainerRegistry.getFluidForFilledItem(inventory[i]))) {
                    // drainFluidContainer is given the stack before func_70298_a lowers slot i,
                    // because afterwards the slot may read null. A null result means there is no
                    // container to return.
                    ItemStack empty = FluidContainerRegistry.drainFluidContainer(inventory[i]);
                    player.field_71071_by.func_70298_a(i, 1);
                    if (empty != null && !player.field_71071_by.func_70441_a(empty)) player.func_71019_a(empty, false);
                    // With task.getAmount() 2000, 1500 already poured and a container of 1000, the
                    // sum 2500 is capped at 2000, and the loop stops.
                    fluid.alreadyAmount = Math.min(task.getAmount(), fluid.alreadyAmount + contained.amount);
                }
            }
            fluid.isComplete = fluid.alreadyAmount >= task.getAmount();
            return true;
        }));
    }
}
