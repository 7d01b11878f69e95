/*
 * Names CPacketCheckDetectItems as the packet class for the networking library under the mod id
 * advancedquests; its byte layout is in CPacketCheckDetectItemsSerializer.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CPacketCheckDetectItemsProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CPacketCheckDetectItems.class;
    }

    @Override
    public String modid() {
        return "advancedquests";
    }
}
