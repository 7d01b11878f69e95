package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.NoArgsConstructor;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.entries.Quest;

/**
 * The fields are package-private with no accessors. The serializer in the same package reads and
 * writes them directly.
 */
@NoArgsConstructor
@ElegantPacket
public class CPacketQuestAdd implements ClientToServerPacket {
    int categoryID;
    NBTTagCompound questNbt;

    public CPacketQuestAdd(int categoryID, Quest quest) {
        this.categoryID = categoryID;
        // Stores whatever compound toNbt returns, which is the quest's NBT snapshot.
        this.questNbt = quest.toNbt(new NBTTagCompound());
    }

    public void onReceive(EntityPlayerMP player) {
        // The server-side handler is empty.
        Invoke.server(
                () -> {
                }
        );
    }
}
