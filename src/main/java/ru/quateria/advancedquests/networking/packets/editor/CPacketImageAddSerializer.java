/*
 * Converts an image-add packet to bytes and back as an int category id followed by the image's NBT
 * compound. The public methods delegate through the Generic methods to the Concretic ones, which
 * use helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketImageAdd.class)
public class CPacketImageAddSerializer implements ISerializer<CPacketImageAdd> {
    public CPacketImageAddSerializer() {
    }

    public void serialize(CPacketImageAdd value, ByteBuf acc) {
        serialize_CPacketImageAdd_Generic(value, acc);
    }

    public CPacketImageAdd unserialize(ByteBuf buf) {
        return unserialize_CPacketImageAdd_Generic(buf);
    }

    void serialize_CPacketImageAdd_Generic(CPacketImageAdd value, ByteBuf acc) {
        serialize_CPacketImageAdd_Concretic(value, acc);
    }

    CPacketImageAdd unserialize_CPacketImageAdd_Generic(ByteBuf buf) {
        return unserialize_CPacketImageAdd_Concretic(buf);
    }

    void serialize_CPacketImageAdd_Concretic(CPacketImageAdd value, ByteBuf acc) {
        serialize_Int_Generic(value.getCategoryID(), acc);
        serialize_NBTTagCompound_Generic(value.getNbtTagCompound(), acc);
    }

    CPacketImageAdd unserialize_CPacketImageAdd_Concretic(ByteBuf buf) {
        // The packet is built empty with the no-arg constructor and then filled by setters. The
        // int is read before the compound, matching the order serialize writes them.
        CPacketImageAdd value = new CPacketImageAdd();
        value.setCategoryID(unserialize_Int_Generic(buf));
        value.setNbtTagCompound(unserialize_NBTTagCompound_Generic(buf));
        return value;
    }
}
