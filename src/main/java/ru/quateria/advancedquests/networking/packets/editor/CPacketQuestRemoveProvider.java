/*
 * Registers CPacketQuestRemove with the networking library by returning its class and the mod id
 * the packet belongs to.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CPacketQuestRemoveProvider implements IPacketProvider {
  public Class<? extends IByteBufSerializable> getPacketClass() {
    return ru.quateria.advancedquests.networking.packets.editor.CPacketQuestRemove.class;
  }

  /**
   * Same id as the other providers here.
   */
  public String modid() {
    return "advancedquests";
  }
}
