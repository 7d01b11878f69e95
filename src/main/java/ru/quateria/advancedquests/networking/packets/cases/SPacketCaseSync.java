/*
 * Server-to-client packet carrying a map from String to CaseRarity, which replaces the contents of
 * the client's caseRarityInfo in CaseItemHandlerClient when it arrives.
 */
package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.util.HashMap;

import lombok.Value;

import net.minecraft.client.Minecraft;

import ru.quateria.advancedquests.items.cases.CaseItemHandlerClient;
import ru.quateria.advancedquests.items.cases.CaseRarity;

@ElegantPacket
@Value
public class SPacketCaseSync implements ServerToClientPacket {
    HashMap<String, CaseRarity> caseRarityHashMap;

    @Override
    public void onReceive(Minecraft minecraft) {
        // Clearing before putAll makes the client map an exact copy of the packet's map: keys left
        // over from an earlier sync are dropped.
        CaseItemHandlerClient.getInstance().caseRarityInfo.clear();
        CaseItemHandlerClient.getInstance().caseRarityInfo.putAll(caseRarityHashMap);
    }
}
