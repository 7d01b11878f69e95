package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;

/**
 * Fields are categoryID then visible; the serializer and generated constructor depend on this
 * order.
 */
@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketVisibilityCategory implements ClientToServerPacket {
    int categoryID;
    boolean visible;

    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // visible is the state before the click: a visible category becomes always invisible and
        // back; then saved and synced.
        Invoke.server(() -> {
            Category category = QuestsData.getInstance().getCategory(categoryID);
            if (category == null) return;
            category.alwaysInvisible = visible;
            category.saveAndSync();
        });
    }
}
