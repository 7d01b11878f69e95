/*
 * Writes and reads SPacketShowToast as three strings in the order ico, headline, subline, using
 * string helpers inherited from ISerializer. Each public method passes through a Generic and then
 * a Concretic method.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SPacketShowToast.class)
public class SPacketShowToastSerializer implements ISerializer<SPacketShowToast> {
    @Override
    public void serialize(SPacketShowToast value, ByteBuf acc) {
        serialize_SPacketShowToast_Generic(value, acc);
    }

    @Override
    public SPacketShowToast unserialize(ByteBuf buf) {
        return unserialize_SPacketShowToast_Generic(buf);
    }

    
    void serialize_SPacketShowToast_Generic(SPacketShowToast value, ByteBuf acc) {
        
        serialize_SPacketShowToast_Concretic(value, acc);
    }

    
    SPacketShowToast unserialize_SPacketShowToast_Generic(ByteBuf buf) {
        
        return unserialize_SPacketShowToast_Concretic(buf);
    }

    void serialize_SPacketShowToast_Concretic(SPacketShowToast value, ByteBuf acc) {
        
        serialize_String_Generic(value.getIco(), acc);
        
        serialize_String_Generic(value.getHeadline(), acc);
        
        serialize_String_Generic(value.getSubline(), acc);
    }
    
    SPacketShowToast unserialize_SPacketShowToast_Concretic(ByteBuf buf) {
        
        // Java evaluates constructor arguments left to right, so the three reads fill ico,
        // headline and subline in the order they were written. Reordering the fields or the writes
        // would swap the texts.
        SPacketShowToast value = new SPacketShowToast(unserialize_String_Generic(buf),
        
        unserialize_String_Generic(buf),
        
        unserialize_String_Generic(buf));
        return value;
    }
    
}
