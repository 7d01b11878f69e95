/*
 * Serializer for CPacketCategoryChange. Its wire form is the packet's nbtTagCompound alone,
 * written by serialize_NBTTagCompound_Generic. Reading creates the packet with its no-argument
 * constructor and assigns the compound returned by unserialize_NBTTagCompound_Generic. Calls pass
 * from serialize and unserialize through a Generic and then a Concretic method.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCategoryChange.class)
public class CPacketCategoryChangeSerializer implements ISerializer<CPacketCategoryChange> {

    @Override
    public void serialize(CPacketCategoryChange value, ByteBuf acc) {
        serialize_CPacketCategoryChange_Generic(value, acc);
    }

    @Override
    public CPacketCategoryChange unserialize(ByteBuf buf) {
        return unserialize_CPacketCategoryChange_Generic(buf);
    }

    void serialize_CPacketCategoryChange_Generic(CPacketCategoryChange value, ByteBuf acc) {
        serialize_CPacketCategoryChange_Concretic(value, acc);
    }

    CPacketCategoryChange unserialize_CPacketCategoryChange_Generic(ByteBuf buf) {
        return unserialize_CPacketCategoryChange_Concretic(buf);
    }

    void serialize_CPacketCategoryChange_Concretic(CPacketCategoryChange value, ByteBuf acc) {
        serialize_NBTTagCompound_Generic(value.nbtTagCompound, acc);
    }

    CPacketCategoryChange unserialize_CPacketCategoryChange_Concretic(ByteBuf buf) {
        // The field has package visibility, which is what lets this class assign it directly.
        CPacketCategoryChange value = new CPacketCategoryChange();
        value.nbtTagCompound = unserialize_NBTTagCompound_Generic(buf);
        return value;
    }


}
