/*
 * Registers the quest-add packet class with the networking library under the mod id
 * "advancedquests", so the library knows which class this provider supplies.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CPacketQuestAddProvider implements IPacketProvider {
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CPacketQuestAdd.class;
    }

    public String modid() {
        return "advancedquests";
    }
}
