/*
 * Writes and reads SPacketSyncCategory as a single NBT compound, using NBT helpers inherited from
 * ISerializer. The packet has no constructor that takes the tag, so unserialize builds it with the
 * no-arg constructor and assigns categoryNbt directly. This works because the field has package
 * access and both classes are in the same package.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SPacketSyncCategory.class)
public class SPacketSyncCategorySerializer implements ISerializer<SPacketSyncCategory> {
    @Override
    public void serialize(SPacketSyncCategory value, ByteBuf acc) {
        serialize_SPacketSyncCategory_Generic(value, acc);
    }

    @Override
    public SPacketSyncCategory unserialize(ByteBuf buf) {
        return unserialize_SPacketSyncCategory_Generic(buf);
    }


    void serialize_SPacketSyncCategory_Generic(SPacketSyncCategory value, ByteBuf acc) {

        serialize_SPacketSyncCategory_Concretic(value, acc);
    }


    SPacketSyncCategory unserialize_SPacketSyncCategory_Generic(ByteBuf buf) {

        return unserialize_SPacketSyncCategory_Concretic(buf);
    }

    void serialize_SPacketSyncCategory_Concretic(SPacketSyncCategory value, ByteBuf acc) {

        serialize_NBTTagCompound_Generic(value.categoryNbt, acc);
    }

    SPacketSyncCategory unserialize_SPacketSyncCategory_Concretic(ByteBuf buf) {

        SPacketSyncCategory value = new SPacketSyncCategory();
        value.categoryNbt = unserialize_NBTTagCompound_Generic(buf);
        return value;
    }

}
