/*
 * Client request that makes the server recount matching stacks toward the item tasks of one quest.
 * The packet carries only questID and categoryID; every counted stack is read from the server's
 * own player.field_71071_by.field_70462_a.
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
public final class CPacketCheckDetectItems implements ClientToServerPacket {
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // The quest's item tasks that neither consume nor count crafting count the matching items
        // the player holds, up to the amount.
        Invoke.server(() -> PlayerData.getOrLoad(player).progress(player, TaskItem.class, categoryID, questID, -1, (task, progression) -> {
            if (task.consume || task.onlyFromCrafting) return false;
            // The count restarts from zero on each packet, so progress can fall. With task.amount
            // 10, stacks of 4 and 8 give 12, which is capped at 10 and complete. A later recount
            // over a single stack of 3 sets amount to 3 and clears isComplete.
            int count = 0;
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                if (stack != null && task.isGoodStack(stack)) count += stack.field_77994_a;
            }
            TaskProgressionItem item = (TaskProgressionItem) progression;
            item.amount = Math.min(task.amount, count);
            item.isComplete = item.amount >= task.amount;
            return true;
        }));
    }
}
