/*
 * Converts an image-remove packet to bytes and back as two ints, the category id and then the
 * image id. The public methods delegate through the Generic methods to the Concretic ones, using
 * int helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketImageRemove.class)
public class CPacketImageRemoveSerializer implements ISerializer<CPacketImageRemove> {
    public CPacketImageRemoveSerializer() {
    }

    public void serialize(CPacketImageRemove value, ByteBuf acc) {
        serialize_CPacketImageRemove_Generic(value, acc);
    }

    public CPacketImageRemove unserialize(ByteBuf buf) {
        return unserialize_CPacketImageRemove_Generic(buf);
    }

    void serialize_CPacketImageRemove_Generic(CPacketImageRemove value, ByteBuf acc) {
        serialize_CPacketImageRemove_Concretic(value, acc);
    }

    CPacketImageRemove unserialize_CPacketImageRemove_Generic(ByteBuf buf) {
        return unserialize_CPacketImageRemove_Concretic(buf);
    }

    void serialize_CPacketImageRemove_Concretic(CPacketImageRemove value, ByteBuf acc) {
        serialize_Int_Generic(value.getCategoryID(), acc);
        serialize_Int_Generic(value.getImageID(), acc);
    }

    CPacketImageRemove unserialize_CPacketImageRemove_Concretic(ByteBuf buf) {
        // Java evaluates the arguments left to right, so the first int read becomes categoryID and
        // the second becomes imageID, matching the write order.
        CPacketImageRemove value = new CPacketImageRemove(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }
}
