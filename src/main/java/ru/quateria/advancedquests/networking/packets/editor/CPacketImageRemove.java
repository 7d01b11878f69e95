/*
 * Asks the server to delete one image, identified by category id and image id. The deletion
 * happens inside Invoke.server.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

@ElegantPacket
@Value
public class CPacketImageRemove implements ClientToServerPacket {
    int categoryID;
    int imageID;

    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Removes the image if both it and its category exist, then saves and syncs the category.
        Invoke.server(
                () -> {
                    Category category = QuestsData.getInstance().getCategory(categoryID);
                    // A missing category yields a null image, so the single null check below also
                    // keeps removeImage from being called on a null category.
                    Image image = category != null ? category.getImage(imageID) : null;
                    if (image != null) category.removeImage(image, true);
                }
        );
    }
}
