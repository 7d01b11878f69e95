/*
 * Writes CPacketConsume as three ints, taskID, questID and categoryID, and reads them back in that
 * order. The public methods pass through Generic and Concretic layers.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketConsume.class)
public class CPacketConsumeSerializer implements ISerializer<CPacketConsume> {
    void serialize_CPacketConsume_Generic(CPacketConsume value, ByteBuf acc) {
        serialize_CPacketConsume_Concretic(value, acc);
    }

    CPacketConsume unserialize_CPacketConsume_Generic(ByteBuf buf) {
        return unserialize_CPacketConsume_Concretic(buf);
    }

    void serialize_CPacketConsume_Concretic(CPacketConsume value, ByteBuf acc) {
        serialize_Int_Generic(value.getTaskID(), acc);
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketConsume unserialize_CPacketConsume_Concretic(ByteBuf buf) {
        // The reads run left to right into the @Data constructor, whose parameter order is the
        // field order. Reordering the fields would swap the ids on arrival.
        CPacketConsume value = new CPacketConsume(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }

    public void serialize(CPacketConsume value, ByteBuf acc) {
        serialize_CPacketConsume_Generic(value, acc);
    }

    public CPacketConsume unserialize(ByteBuf buf) {
        return unserialize_CPacketConsume_Generic(buf);
    }
}
