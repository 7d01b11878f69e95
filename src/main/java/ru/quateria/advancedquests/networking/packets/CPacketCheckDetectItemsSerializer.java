/*
 * Converts CPacketCheckDetectItems to and from a ByteBuf as two ints, questID then categoryID. The
 * public serialize and unserialize pass through a Generic method to a Concretic one, which does
 * the work.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCheckDetectItems.class)
public class CPacketCheckDetectItemsSerializer implements ISerializer<CPacketCheckDetectItems> {
    void serialize_CPacketCheckDetectItems_Generic(CPacketCheckDetectItems value, ByteBuf acc) {
        serialize_CPacketCheckDetectItems_Concretic(value, acc);
    }

    CPacketCheckDetectItems unserialize_CPacketCheckDetectItems_Generic(ByteBuf buf) {
        return unserialize_CPacketCheckDetectItems_Concretic(buf);
    }

    void serialize_CPacketCheckDetectItems_Concretic(CPacketCheckDetectItems value, ByteBuf acc) {
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketCheckDetectItems unserialize_CPacketCheckDetectItems_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first int read becomes
        // questID and the second categoryID, matching the write order. The @Data constructor
        // follows field declaration order, so reordering those fields would swap the two values.
        CPacketCheckDetectItems value = new CPacketCheckDetectItems(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }

    public void serialize(CPacketCheckDetectItems value, ByteBuf acc) {
        serialize_CPacketCheckDetectItems_Generic(value, acc);
    }

    public CPacketCheckDetectItems unserialize(ByteBuf buf) {
        return unserialize_CPacketCheckDetectItems_Generic(buf);
    }
}
