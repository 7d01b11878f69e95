/*
 * Server-to-client packet whose NBT tag is built on the server from a whole QuestsData. On the
 * client, inside Invoke.client, the tag is loaded into the object returned by
 * QuestsData.getInstance, and that object is then assigned to QuestsData.INSTANCE.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.QuestsData;

/**
 * Sends the full quest data as NBT; the client loads it into the shared QuestsData instance.
 */
@ElegantPacket
public class SPacketSyncQuestData implements ServerToClientPacket {
    NBTTagCompound dataNbt;

    public SPacketSyncQuestData(QuestsData data) {
        dataNbt = data.toNbt(new NBTTagCompound());
    }

    @Override
    public void onReceive(Minecraft minecraft) {
        Invoke.client(() -> {
            QuestsData data = QuestsData.getInstance();
            data.fromNbt(dataNbt);
            QuestsData.INSTANCE = data;
        });
    }

    /**
     * No-arg constructor that leaves dataNbt null until it is assigned.
     */
    public SPacketSyncQuestData() {}
}
