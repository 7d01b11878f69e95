/*
 * Carries an image from the client to the server as NBT, together with the id of the category it
 * should join. The client-side constructor writes the image into a fresh compound. On the server,
 * onReceive rebuilds an Image from that compound inside Invoke.server and hands it to the
 * category.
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
public class CPacketImageAdd implements ClientToServerPacket {
    private int categoryID;
    /**
     * This holds the image in the NBT form it travels in. The no-arg constructor leaves it null
     * until the serializer sets it.
     */
    private NBTTagCompound nbtTagCompound;

    public CPacketImageAdd(int categoryID, Image image) {
        this.categoryID = categoryID;
        this.nbtTagCompound = new NBTTagCompound();
        image.toNbt(this.nbtTagCompound);
    }

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Rebuilds the image from the sent NBT, adds it to the category (counter kept above its
        // id), then saves and syncs.
        Invoke.server(
                () -> {
                    Category category = QuestsData.getInstance().getCategory(categoryID);
                    // An unknown category id drops the packet silently, so nothing is created,
                    // counted or saved.
                    if (category == null) return;
                    Image image = new Image();
                    image.fromNbt(nbtTagCompound);
                    // This runs before addImage, so the counter already covers the client-chosen
                    // id by the time the category stores the image.
                    QuestsData.getInstance().keepCounterAbove(image.getId());
                    category.addImage(image, true);
                }
        );
    }
}
