/*
 * Writes CPacketCheckMark as three ints in the order taskID, questID, categoryID and reads them
 * back in the same order. The public methods pass through Generic and Concretic layers.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCheckMark.class)
public class CPacketCheckMarkSerializer implements ISerializer<CPacketCheckMark> {
    void serialize_CPacketCheckMark_Generic(CPacketCheckMark value, ByteBuf acc) {
        serialize_CPacketCheckMark_Concretic(value, acc);
    }

    CPacketCheckMark unserialize_CPacketCheckMark_Generic(ByteBuf buf) {
        return unserialize_CPacketCheckMark_Concretic(buf);
    }

    void serialize_CPacketCheckMark_Concretic(CPacketCheckMark value, ByteBuf acc) {
        serialize_Int_Generic(value.getTaskID(), acc);
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketCheckMark unserialize_CPacketCheckMark_Concretic(ByteBuf buf) {
        // The three reads run left to right into the @Data constructor, whose parameters follow
        // the field order taskID, questID, categoryID. The write order above must stay equal to
        // that field order.
        CPacketCheckMark value = new CPacketCheckMark(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }

    public void serialize(CPacketCheckMark value, ByteBuf acc) {
        serialize_CPacketCheckMark_Generic(value, acc);
    }

    public CPacketCheckMark unserialize(ByteBuf buf) {
        return unserialize_CPacketCheckMark_Generic(buf);
    }
}
