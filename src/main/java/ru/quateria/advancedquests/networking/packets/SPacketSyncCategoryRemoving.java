/*
 * Server-to-client packet that lists category ids to delete. On the client, inside
 * ClientTicker.executeLogic, each id is removed from the QuestsData category map.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.HashSet;

import lombok.Value;

import net.minecraft.client.Minecraft;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.data.quests.QuestsData;

@Value
@ElegantPacket
public class SPacketSyncCategoryRemoving implements ServerToClientPacket {

    private HashSet<Integer> catID;

    @Override
    public void onReceive(Minecraft minecraft) {
        Invoke.client(() -> ClientTicker.executeLogic(() -> {
            // Removing an id that is not in the map changes nothing, so ids the client has already
            // dropped are harmless.
            for (Integer id : catID) {
                QuestsData.getInstance().getCategories().remove(id);
            }
        }));
    }
}
