/*
 * Registers SPacketOpenGui with the elegant networking library under the mod id advancedquests, so
 * the packet class is tied to this mod.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class SPacketOpenGuiProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return SPacketOpenGui.class;
    }

    @Override
    public String modid() {
        return "advancedquests";
    }
}
