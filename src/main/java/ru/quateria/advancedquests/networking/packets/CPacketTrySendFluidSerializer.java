/*
 * Writes CPacketTrySendFluid as three ints, taskID, questID and categoryID, and reads them back in
 * that order. The public serialize and unserialize pass through a Generic method to a Concretic
 * one.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketTrySendFluid.class)
public class CPacketTrySendFluidSerializer implements ISerializer<CPacketTrySendFluid> {
    void serialize_CPacketTrySendFluid_Generic(CPacketTrySendFluid value, ByteBuf acc) {
        serialize_CPacketTrySendFluid_Concretic(value, acc);
    }

    CPacketTrySendFluid unserialize_CPacketTrySendFluid_Generic(ByteBuf buf) {
        return unserialize_CPacketTrySendFluid_Concretic(buf);
    }

    void serialize_CPacketTrySendFluid_Concretic(CPacketTrySendFluid value, ByteBuf acc) {
        serialize_Int_Generic(value.getTaskID(), acc);
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketTrySendFluid unserialize_CPacketTrySendFluid_Concretic(ByteBuf buf) {
        // Java evaluates the three reads left to right, and the @Data constructor takes them in
        // field declaration order. Reordering the fields would swap taskID, questID and categoryID
        // on arrival.
        CPacketTrySendFluid value = new CPacketTrySendFluid(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }

    public void serialize(CPacketTrySendFluid value, ByteBuf acc) {
        serialize_CPacketTrySendFluid_Generic(value, acc);
    }

    public CPacketTrySendFluid unserialize(ByteBuf buf) {
        return unserialize_CPacketTrySendFluid_Generic(buf);
    }
}
