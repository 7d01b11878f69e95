/*
 * Turns an SPacketSyncQuestData into bytes and back by carrying only its dataNbt compound. The
 * public serialize and unserialize calls pass through a Generic and then a Concretic method, and
 * only the Concretic pair touches the packet's field. The compound itself is written by
 * serialize_NBTTagCompound_Generic and read by unserialize_NBTTagCompound_Generic.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SPacketSyncQuestData.class)
public class SPacketSyncQuestDataSerializer implements ISerializer<SPacketSyncQuestData> {

    @Override
    public void serialize(SPacketSyncQuestData value, ByteBuf acc) {
        serialize_SPacketSyncQuestData_Generic(value, acc);
    }

    @Override
    public SPacketSyncQuestData unserialize(ByteBuf buf) {
        return unserialize_SPacketSyncQuestData_Generic(buf);
    }

    void serialize_SPacketSyncQuestData_Generic(SPacketSyncQuestData value, ByteBuf acc) {
        serialize_SPacketSyncQuestData_Concretic(value, acc);
    }

    SPacketSyncQuestData unserialize_SPacketSyncQuestData_Generic(ByteBuf buf) {
        return unserialize_SPacketSyncQuestData_Concretic(buf);
    }

    void serialize_SPacketSyncQuestData_Concretic(SPacketSyncQuestData value, ByteBuf acc) {
        serialize_NBTTagCompound_Generic(value.dataNbt, acc);
    }

    SPacketSyncQuestData unserialize_SPacketSyncQuestData_Concretic(ByteBuf buf) {
        // The packet is built with its no-argument constructor and its field is assigned
        // afterwards, so dataNbt has to stay directly assignable from this package.
        SPacketSyncQuestData value = new SPacketSyncQuestData();
        value.dataNbt = unserialize_NBTTagCompound_Generic(buf);
        return value;
    }


}
