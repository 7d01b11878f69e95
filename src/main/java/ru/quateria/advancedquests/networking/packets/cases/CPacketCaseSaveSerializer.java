/*
 * Serializer for CPacketCaseSave, routed through the same Generic and Concretic methods as the
 * other packet serializers; the packet has no fields, so its wire form is empty.
 */
package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCaseSave.class)
public class CPacketCaseSaveSerializer implements ISerializer<CPacketCaseSave> {

    @Override
    public void serialize(CPacketCaseSave value, ByteBuf acc) {
        serialize_CPacketCaseSave_Generic(value, acc);
    }

    @Override
    public CPacketCaseSave unserialize(ByteBuf buf) {
        return unserialize_CPacketCaseSave_Generic(buf);
    }

    void serialize_CPacketCaseSave_Generic(CPacketCaseSave value, ByteBuf acc) {
        serialize_CPacketCaseSave_Concretic(value, acc);
    }

    CPacketCaseSave unserialize_CPacketCaseSave_Generic(ByteBuf buf) {
        return unserialize_CPacketCaseSave_Concretic(buf);
    }

    /**
     * Writes zero bytes, because the server side of this packet reads the player's container
     * instead of packet data.
     */
    void serialize_CPacketCaseSave_Concretic(CPacketCaseSave value, ByteBuf acc) {

    }

    CPacketCaseSave unserialize_CPacketCaseSave_Concretic(ByteBuf buf) {
        // Nothing is read from the buffer, so a new instance is the whole result.
        CPacketCaseSave value = new CPacketCaseSave();
        return value;
    }


}
