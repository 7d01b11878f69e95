package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;

@ElegantPacket
@Value
public class CPacketFastComplete implements ClientToServerPacket {
    String type;
    int categoryID;
    int questID;
    int taskID;

    /**
     * Completes the sender's own tasks in the category, quest or task (unused ids are -1) as a
     * progress step of the sender's, so a quest it finishes gets its rewards; then saves and syncs.
     */
    public void onReceive(EntityPlayerMP player) {
        Invoke.server(
                () -> PlayerData.getOrLoad(player).progress(player, Task.class, categoryID, questID, taskID, (task, progression) -> progression.isComplete = true)
        );
    }
}
