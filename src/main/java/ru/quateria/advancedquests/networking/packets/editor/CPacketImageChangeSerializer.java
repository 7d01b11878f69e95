/*
 * Converts an image-change packet to bytes and back as an int category id, then the image's NBT
 * compound, then the saveAndSync boolean. The public methods delegate through the Generic methods
 * to the Concretic ones, which use helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketImageChange.class)
public class CPacketImageChangeSerializer implements ISerializer<CPacketImageChange> {
    public CPacketImageChangeSerializer() {
    }

    public void serialize(CPacketImageChange value, ByteBuf acc) {
        serialize_CPacketImageChange_Generic(value, acc);
    }

    public CPacketImageChange unserialize(ByteBuf buf) {
        return unserialize_CPacketImageChange_Generic(buf);
    }

    void serialize_CPacketImageChange_Generic(CPacketImageChange value, ByteBuf acc) {
        serialize_CPacketImageChange_Concretic(value, acc);
    }

    CPacketImageChange unserialize_CPacketImageChange_Generic(ByteBuf buf) {
        return unserialize_CPacketImageChange_Concretic(buf);
    }

    void serialize_CPacketImageChange_Concretic(CPacketImageChange value, ByteBuf acc) {
        serialize_Int_Generic(value.getCategoryID(), acc);
        serialize_NBTTagCompound_Generic(value.getNbtTagCompound(), acc);
        // The boolean goes last, so the reader must take the int and the compound first.
        serialize_Boolean_Generic(value.isSaveAndSync(), acc);
    }

    CPacketImageChange unserialize_CPacketImageChange_Concretic(ByteBuf buf) {
        // The default true set by the no-arg constructor is replaced by the setter below, so the
        // flag always reflects what the client sent.
        CPacketImageChange value = new CPacketImageChange();
        value.setCategoryID(unserialize_Int_Generic(buf));
        value.setNbtTagCompound(unserialize_NBTTagCompound_Generic(buf));
        value.setSaveAndSync(unserialize_Boolean_Generic(buf));
        return value;
    }
}
