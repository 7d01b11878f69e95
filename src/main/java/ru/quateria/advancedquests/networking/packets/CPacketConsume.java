/*
 * Client request to hand items over for a consuming item task. On the server, slots holding stacks
 * that task.isGoodStack accepts are passed to func_70298_a, and the field_77994_a of each returned
 * stack is added to the stored amount. Unlike the detect packet, this amount is only ever raised.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;

@Data
@ElegantPacket
public final class CPacketConsume implements ClientToServerPacket {
    private final int taskID;
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // Matching items leave the inventory up to what the consuming task still needs.
        Invoke.server(() -> PlayerData.getOrLoad(player).progress(player, TaskItem.class, categoryID, questID, taskID, (task, progression) -> {
            if (!task.consume) return false;
            TaskProgressionItem item = (TaskProgressionItem) progression;
            ItemStack[] inventory = player.field_71071_by.field_70462_a;
            // Each slot is asked for at most the remaining need, and the loop ends once the need
            // is met. With task.amount 10, amount 3 and stacks of 5 and 6, the first slot is asked
            // for 7; if it returns 5, amount becomes 8 and the second slot is asked for 2.
            for (int i = 0; i < inventory.length && item.amount < task.amount; i++) {
                if (inventory[i] != null && task.isGoodStack(inventory[i])) item.amount += player.field_71071_by.func_70298_a(i, task.amount - item.amount).field_77994_a;
            }
            item.isComplete = item.amount >= task.amount;
            return true;
        }));
    }
}
