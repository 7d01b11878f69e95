/*
 * Sends an edited image from the client to the server as NBT, with its category id and a flag that
 * decides whether the edit is persisted. The client-side constructor encodes the image. On the
 * server, onReceive rebuilds it inside Invoke.server and passes it to the category's addImage
 * together with the flag.
 */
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
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

@NoArgsConstructor
@Getter
@Setter
@ElegantPacket
public class CPacketImageChange implements ClientToServerPacket {
    private int categoryID;
    private NBTTagCompound nbtTagCompound;
    /**
     * The default of true applies only to an instance made with the no-arg constructor before any
     * setter runs. The serializer always overwrites it with the value that was sent.
     */
    private boolean saveAndSync = true;

    public CPacketImageChange(int categoryID, Image image, boolean saveAndSync) {
        this.categoryID = categoryID;
        this.nbtTagCompound = new NBTTagCompound();
        image.toNbt(this.nbtTagCompound);
        this.saveAndSync = saveAndSync;
    }

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Replaces the image in its category with the one rebuilt from the sent NBT; saves and
        // syncs only when saveAndSync.
        Invoke.server(
                () -> {
                    Category category = QuestsData.getInstance().getCategory(categoryID);
                    // A missing category ends the handler with no change.
                    if (category == null) return;
                    Image image = new Image();
                    image.fromNbt(nbtTagCompound);
                    // This is the same call the add packet uses, but it passes the packet's flag
                    // instead of a fixed true, so an edit with the flag false changes memory only.
                    category.addImage(image, saveAndSync);
                }
        );
    }
}
