/*
 * Serializer for CPacketCategoryAdd whose wire form is only the packet's tagCompound. That
 * compound is written by serialize_NBTTagCompound_Generic and read back by
 * unserialize_NBTTagCompound_Generic, with calls passing through the usual Generic and Concretic
 * methods.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketCategoryAdd.class)
public class CPacketCategoryAddSerializer implements ISerializer<CPacketCategoryAdd> {

    @Override
    public void serialize(CPacketCategoryAdd value, ByteBuf acc) {
        serialize_CPacketCategoryAdd_Generic(value, acc);
    }

    @Override
    public CPacketCategoryAdd unserialize(ByteBuf buf) {
        return unserialize_CPacketCategoryAdd_Generic(buf);
    }

    void serialize_CPacketCategoryAdd_Generic(CPacketCategoryAdd value, ByteBuf acc) {
        serialize_CPacketCategoryAdd_Concretic(value, acc);
    }

    CPacketCategoryAdd unserialize_CPacketCategoryAdd_Generic(ByteBuf buf) {
        return unserialize_CPacketCategoryAdd_Concretic(buf);
    }

    void serialize_CPacketCategoryAdd_Concretic(CPacketCategoryAdd value, ByteBuf acc) {
        serialize_NBTTagCompound_Generic(value.tagCompound, acc);
    }

    CPacketCategoryAdd unserialize_CPacketCategoryAdd_Concretic(ByteBuf buf) {
        // The no-argument constructor from @NoArgsConstructor is used here because the other
        // constructor needs a Category; the field is filled right after.
        CPacketCategoryAdd value = new CPacketCategoryAdd();
        value.tagCompound = unserialize_NBTTagCompound_Generic(buf);
        return value;
    }


}
