/*
 * Converts a fast-complete packet to bytes and back as a string followed by three ints: the
 * category, quest and task ids. The public serialize and unserialize methods delegate through the
 * Generic methods to the Concretic ones. Those do the work with helpers inherited from
 * ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketFastComplete.class)
public class CPacketFastCompleteSerializer implements ISerializer<CPacketFastComplete> {
    public CPacketFastCompleteSerializer() {
    }

    public void serialize(CPacketFastComplete value, ByteBuf acc) {
        serialize_CPacketFastComplete_Generic(value, acc);
    }

    public CPacketFastComplete unserialize(ByteBuf buf) {
        return unserialize_CPacketFastComplete_Generic(buf);
    }

    void serialize_CPacketFastComplete_Generic(CPacketFastComplete value, ByteBuf acc) {
        serialize_CPacketFastComplete_Concretic(value, acc);
    }

    CPacketFastComplete unserialize_CPacketFastComplete_Generic(ByteBuf buf) {
        return unserialize_CPacketFastComplete_Concretic(buf);
    }

    void serialize_CPacketFastComplete_Concretic(CPacketFastComplete value, ByteBuf acc) {
        // The order of these writes is the wire format, so unserialize must read type, category,
        // quest and task in exactly this order.
        serialize_String_Generic(value.getType(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getTaskID(), acc);
    }

    CPacketFastComplete unserialize_CPacketFastComplete_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the four reads line up with the
        // four writes. The Lombok constructor takes the fields in declaration order: type,
        // categoryID, questID, taskID.
        CPacketFastComplete value = new CPacketFastComplete(
                unserialize_String_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_Int_Generic(buf)
        );
        return value;
    }
}
