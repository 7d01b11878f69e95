/*
 * Names CPacketTrySendFluid as the packet class for the networking library under the mod id
 * advancedquests; CPacketTrySendFluidSerializer holds its bytes.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CPacketTrySendFluidProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CPacketTrySendFluid.class;
    }

    @Override
    public String modid() {
        return "advancedquests";
    }
}
