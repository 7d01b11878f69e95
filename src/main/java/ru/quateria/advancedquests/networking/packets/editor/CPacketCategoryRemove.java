/*
 * Client-to-server packet that removes one category by id from QuestsData and spreads the removal
 * to all players.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.Collections;
import java.util.HashSet;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketSyncCategoryRemoving;

@ElegantPacket
@Value
public class CPacketCategoryRemove implements ClientToServerPacket {
    int categoryID;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Removes the category if present, saves and tells every client to drop it.
        Invoke.server(() -> {
            // remove returns null when no category has this id, so an unknown id causes no save
            // and no broadcast.
            if (QuestsData.getInstance().categories.remove(categoryID) == null) return;
            QuestsData.getInstance().save();
            // The removing packet takes a set; here it is a new HashSet holding only this id.
            PacketSystem.sendToAll(new SPacketSyncCategoryRemoving(new HashSet<>(Collections.singleton(categoryID))));
        });
    }
}
