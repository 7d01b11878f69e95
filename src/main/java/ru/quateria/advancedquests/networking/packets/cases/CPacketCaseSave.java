/*
 * Client-to-server packet with no fields that asks the server to store the case inventory of the
 * sending player; everything it uses comes from the player's own state, not from the packet.
 */
package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.items.cases.CaseItemHandler;
import ru.quateria.advancedquests.items.cases.ContainerFake;

@ElegantPacket
public class CPacketCaseSave implements ClientToServerPacket {


    @Override
    public void onReceive(EntityPlayerMP entityPlayerMP) {
        // Stores the contents of the case container the player has open under its case name.
        Invoke.server(() -> {
            // Nothing is stored unless field_71070_bA is a ContainerFake whose case name is
            // non-null; the pattern variable is bound only when the instanceof test passes.
            if (entityPlayerMP.field_71070_bA instanceof ContainerFake container && container.getCaseName() != null)
                CaseItemHandler.getInstance().setContents(container.getCaseName(), container.getInventoryFake());
        });
    }
}
