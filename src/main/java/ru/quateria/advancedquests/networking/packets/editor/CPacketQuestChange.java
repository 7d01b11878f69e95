package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.NoArgsConstructor;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.entries.Quest;

@NoArgsConstructor
@ElegantPacket
public class CPacketQuestChange implements ClientToServerPacket {
    int categoryID;
    NBTTagCompound questNbt;
    boolean saveAndSync;

    /**
     * The quest is converted to NBT when the packet is constructed. saveAndSync is copied as
     * given.
     */
    public CPacketQuestChange(int categoryID, Quest quest, boolean saveAndSync) {
        this.categoryID = categoryID;
        this.questNbt = quest.toNbt(new NBTTagCompound());
        this.saveAndSync = saveAndSync;
    }

    public void onReceive(EntityPlayerMP player) {
        // The server-side handler is empty.
        Invoke.server(
                () -> {
                }
        );
    }
}
