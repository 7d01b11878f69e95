/*
 * Writes and reads SPacketOpenGui as a single int, its id. Each public method passes through a
 * Generic and then a Concretic method, and the int helpers come from the ISerializer interface.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SPacketOpenGui.class)
public class SPacketOpenGuiSerializer implements ISerializer<SPacketOpenGui> {
    @Override
    public void serialize(SPacketOpenGui value, ByteBuf acc) {
        serialize_SPacketOpenGui_Generic(value, acc);
    }

    @Override
    public SPacketOpenGui unserialize(ByteBuf buf) {
        return unserialize_SPacketOpenGui_Generic(buf);
    }

    
    void serialize_SPacketOpenGui_Generic(SPacketOpenGui value, ByteBuf acc) {
        
        serialize_SPacketOpenGui_Concretic(value, acc);
    }

    
    SPacketOpenGui unserialize_SPacketOpenGui_Generic(ByteBuf buf) {
        
        return unserialize_SPacketOpenGui_Concretic(buf);
    }

    void serialize_SPacketOpenGui_Concretic(SPacketOpenGui value, ByteBuf acc) {
        
        serialize_Int_Generic(value.getId(), acc);
    }
    
    SPacketOpenGui unserialize_SPacketOpenGui_Concretic(ByteBuf buf) {
        
        // The reader takes back the one int the writer put out, so both sides must keep this
        // one-field layout.
        SPacketOpenGui value = new SPacketOpenGui(unserialize_Int_Generic(buf));
        return value;
    }
    
}
