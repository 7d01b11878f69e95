package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.Image;

@NoArgsConstructor
@Getter
@Setter
@ElegantPacket
public class CPacketImageChange implements ClientToServerPacket {
    private int categoryID;
    private NBTTagCompound nbtTagCompound;
    /**
     * Defaults to true, but the serializer always overwrites it with the value sent on the wire.
     */
    private boolean saveAndSync = true;

    /**
     * Snapshots the image into new NBT. saveAndSync is passed through unchanged for the server to
     * read.
     */
    public CPacketImageChange(int categoryID, Image image, boolean saveAndSync) {
        this.categoryID = categoryID;
        this.nbtTagCompound = new NBTTagCompound();
        image.toNbt(this.nbtTagCompound);
        this.saveAndSync = saveAndSync;
    }

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // The server-side handler is empty, so the flag has no effect yet.
        Invoke.server(
                () -> {
                }
        );
    }
}
