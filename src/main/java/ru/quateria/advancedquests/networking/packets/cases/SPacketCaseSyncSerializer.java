/*
 * Converts an SPacketCaseSync to bytes and back. Its only field, the String-to-CaseRarity map, is
 * written as a 4-byte entry count followed by each key and then its rarity. It is read back in
 * that same order into a new HashMap, which is passed to the packet's constructor. Keys go through
 * serialize_String_Generic and unserialize_String_Generic.
 */
package ru.quateria.advancedquests.networking.packets.cases;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import ru.quateria.advancedquests.items.cases.CaseRarity;

@SerializerMark(packetClass = SPacketCaseSync.class)
public class SPacketCaseSyncSerializer implements ISerializer<SPacketCaseSync> {

    @Override
    public void serialize(SPacketCaseSync value, ByteBuf acc) {
        serialize_SPacketCaseSync_Generic(value, acc);
    }

    @Override
    public SPacketCaseSync unserialize(ByteBuf buf) {
        return unserialize_SPacketCaseSync_Generic(buf);
    }

    void serialize_HashMap_of_String_CaseRarity_Generic(HashMap<String, CaseRarity> value, ByteBuf acc) {
        // For a map with one entry, key "a" and the rarity whose ordinal is 1, this writes the int
        // 1, then the string, then the single byte 1; an empty map writes only the int 0.
        acc.writeInt(value.size());
        for (Map.Entry<String, CaseRarity> entry : value.entrySet()) {
            String k = entry.getKey();
            CaseRarity v = entry.getValue();
            serialize_String_Generic(k, acc);
            serialize_CaseRarity_Generic(v, acc);
        }
    }

    HashMap<String, CaseRarity> unserialize_HashMap_of_String_CaseRarity_Generic(ByteBuf buf) {
        // The loop runs as many times as the count read first, so the reads must follow the write
        // order exactly; a count of 0 gives an empty map.
        int size = buf.readInt();
        java.util.HashMap value = new java.util.HashMap();
        for (int i = 0; i < size; i++) {
            String k = unserialize_String_Generic(buf);
            CaseRarity v = unserialize_CaseRarity_Generic(buf);
            value.put(k, v);
        }
        return value;
    }

    void serialize_CaseRarity_Generic(CaseRarity value, ByteBuf acc) {
        // Only the ordinal is sent, so both sides need the same CaseRarity constants in the same
        // order for the byte to map back to the same rarity.
        acc.writeByte(value.ordinal());
    }

    CaseRarity unserialize_CaseRarity_Generic(ByteBuf buf) {
        return CaseRarity.values()[buf.readByte()];
    }

    void serialize_SPacketCaseSync_Generic(SPacketCaseSync value, ByteBuf acc) {
        serialize_SPacketCaseSync_Concretic(value, acc);
    }

    SPacketCaseSync unserialize_SPacketCaseSync_Generic(ByteBuf buf) {
        return unserialize_SPacketCaseSync_Concretic(buf);
    }

    void serialize_SPacketCaseSync_Concretic(SPacketCaseSync value, ByteBuf acc) {
        serialize_HashMap_of_String_CaseRarity_Generic(value.getCaseRarityHashMap(), acc);
    }

    SPacketCaseSync unserialize_SPacketCaseSync_Concretic(ByteBuf buf) {
        SPacketCaseSync value = new SPacketCaseSync(unserialize_HashMap_of_String_CaseRarity_Generic(buf));
        return value;
    }


}
