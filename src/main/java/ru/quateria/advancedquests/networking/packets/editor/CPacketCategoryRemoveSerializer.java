/*
 * Converts a category-removal packet to bytes and back. Its only field, the category id, is
 * written as one int and read into a new packet. Both public methods pass through the Generic and
 * then the Concretic methods, and the int helpers they call are inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCategoryRemove.class)
public class CPacketCategoryRemoveSerializer implements ISerializer<CPacketCategoryRemove> {
    public CPacketCategoryRemoveSerializer() {
    }

    public void serialize(CPacketCategoryRemove value, ByteBuf acc) {
        serialize_CPacketCategoryRemove_Generic(value, acc);
    }

    public CPacketCategoryRemove unserialize(ByteBuf buf) {
        return unserialize_CPacketCategoryRemove_Generic(buf);
    }

    void serialize_CPacketCategoryRemove_Generic(CPacketCategoryRemove value, ByteBuf acc) {
        serialize_CPacketCategoryRemove_Concretic(value, acc);
    }

    CPacketCategoryRemove unserialize_CPacketCategoryRemove_Generic(ByteBuf buf) {
        return unserialize_CPacketCategoryRemove_Concretic(buf);
    }

    void serialize_CPacketCategoryRemove_Concretic(CPacketCategoryRemove value, ByteBuf acc) {
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketCategoryRemove unserialize_CPacketCategoryRemove_Concretic(ByteBuf buf) {
        // This reads exactly the one int that serialize wrote, so the buffer ends where the writer
        // stopped.
        CPacketCategoryRemove value = new CPacketCategoryRemove(unserialize_Int_Generic(buf));
        return value;
    }
}
