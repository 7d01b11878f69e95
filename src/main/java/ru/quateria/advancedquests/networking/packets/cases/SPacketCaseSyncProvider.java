/*
 * Gives the networking library the packet class SPacketCaseSync and the mod id advancedquests that
 * go with it; it holds no state, and each call returns the same constants.
 */
package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class SPacketCaseSyncProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return SPacketCaseSync.class;
    }

    @Override
    public String modid() {
        return "advancedquests";
    }
}
