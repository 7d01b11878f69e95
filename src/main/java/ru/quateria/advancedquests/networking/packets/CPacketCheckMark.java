/*
 * Client request to mark one checkmark task done. The server finds the task through
 * PlayerData.progress by taskID, questID and categoryID, and this class applies no other condition
 * before setting isComplete.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;

@Data
@ElegantPacket
public final class CPacketCheckMark implements ClientToServerPacket {
    private final int taskID;
    private final int questID;
    private final int categoryID;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // The click completes the checkmark task.
        Invoke.server(() -> PlayerData.getOrLoad(player).progress(player, TaskCheckmark.class, categoryID, questID, taskID, (task, progression) -> progression.isComplete = true));
    }
}
