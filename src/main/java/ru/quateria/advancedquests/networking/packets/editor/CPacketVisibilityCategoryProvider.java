package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

/**
 * Registers this packet class under the "advancedquests" mod id so the networking library can send
 * and receive it.
 */
@PacketProviderMark
public class CPacketVisibilityCategoryProvider implements IPacketProvider {
  /**
   * Must name the same class that CPacketVisibilityCategorySerializer is marked for.
   */
  public Class<? extends IByteBufSerializable> getPacketClass() {
    return ru.quateria.advancedquests.networking.packets.editor.CPacketVisibilityCategory.class;
  }

  public String modid() {
    return "advancedquests";
  }
}
