/*
 * Writes and reads SPacketSyncPlayerData as an NBT compound followed by a boolean. It goes through
 * Generic and Concretic layers and uses helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SPacketSyncPlayerData.class)
public class SPacketSyncPlayerDataSerializer implements ISerializer<SPacketSyncPlayerData> {
    @Override
    public void serialize(SPacketSyncPlayerData value, ByteBuf acc) {
        serialize_SPacketSyncPlayerData_Generic(value, acc);
    }

    @Override
    public SPacketSyncPlayerData unserialize(ByteBuf buf) {
        return unserialize_SPacketSyncPlayerData_Generic(buf);
    }

    
    void serialize_SPacketSyncPlayerData_Generic(SPacketSyncPlayerData value, ByteBuf acc) {
        
        serialize_SPacketSyncPlayerData_Concretic(value, acc);
    }

    
    SPacketSyncPlayerData unserialize_SPacketSyncPlayerData_Generic(ByteBuf buf) {
        
        return unserialize_SPacketSyncPlayerData_Concretic(buf);
    }

    void serialize_SPacketSyncPlayerData_Concretic(SPacketSyncPlayerData value, ByteBuf acc) {
        
        serialize_NBTTagCompound_Generic(value.playerNbt, acc);
        
        serialize_Boolean_Generic(value.visited, acc);
    }
    
    SPacketSyncPlayerData unserialize_SPacketSyncPlayerData_Concretic(ByteBuf buf) {
        
        // The no-arg constructor leaves playerNbt null and visited false until the reads below
        // fill them.
        SPacketSyncPlayerData value = new SPacketSyncPlayerData();
        // Fields are read in the order they were written, tag first and then the flag; reading the
        // boolean first would misparse the stream.
        value.playerNbt = unserialize_NBTTagCompound_Generic(buf);
        
        
        
        value.visited = unserialize_Boolean_Generic(buf);
        return value;
    }
    
}
