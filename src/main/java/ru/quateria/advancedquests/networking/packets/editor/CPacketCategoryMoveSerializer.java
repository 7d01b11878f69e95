/*
 * Serializer for CPacketCategoryMove that writes the category id as an int and then the up flag as
 * a boolean, and reads them back in that same order.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCategoryMove.class)
public class CPacketCategoryMoveSerializer implements ISerializer<CPacketCategoryMove> {

    @Override
    public void serialize(CPacketCategoryMove value, ByteBuf acc) {
        serialize_CPacketCategoryMove_Generic(value, acc);
    }

    @Override
    public CPacketCategoryMove unserialize(ByteBuf buf) {
        return unserialize_CPacketCategoryMove_Generic(buf);
    }

    void serialize_CPacketCategoryMove_Generic(CPacketCategoryMove value, ByteBuf acc) {
        serialize_CPacketCategoryMove_Concretic(value, acc);
    }

    CPacketCategoryMove unserialize_CPacketCategoryMove_Generic(ByteBuf buf) {
        return unserialize_CPacketCategoryMove_Concretic(buf);
    }

    void serialize_CPacketCategoryMove_Concretic(CPacketCategoryMove value, ByteBuf acc) {
        // The write order here must match the read order in the constructor call below, or the int
        // and boolean bytes would be misread.
        serialize_Int_Generic(value.getCategoryID(), acc);
        serialize_Boolean_Generic(value.isUp(), acc);
    }

    CPacketCategoryMove unserialize_CPacketCategoryMove_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the int is read before the
        // boolean; this matches both the write order and the (categoryID, up) field order of the
        // @Value constructor.
        CPacketCategoryMove value = new CPacketCategoryMove(unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf));
        return value;
    }


}
