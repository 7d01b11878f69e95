package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

/**
 * The field order type, categoryID, questID, taskID, rewardID is also the order of the generated
 * constructor and of the wire layout.
 */
@ElegantPacket
@lombok.RequiredArgsConstructor
@lombok.Value
public final class CPacketResetData implements ClientToServerPacket {
  private String type;
  private int categoryID;
  private int questID;
  private int taskID;
  private int rewardID;

  public void onReceive(EntityPlayerMP entityPlayerMP) {
    // The body run on the server is empty, so no reset is performed on receipt.
    Invoke.server(() -> {
    });
  }
}
