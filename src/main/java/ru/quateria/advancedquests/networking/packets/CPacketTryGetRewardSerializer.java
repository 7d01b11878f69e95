/*
 * Writes CPacketTryGetReward as three ints, rewardID, questID and categoryID, and reads them back
 * in that order. The public methods pass through Generic and Concretic layers.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketTryGetReward.class)
public class CPacketTryGetRewardSerializer implements ISerializer<CPacketTryGetReward> {
    void serialize_CPacketTryGetReward_Generic(CPacketTryGetReward value, ByteBuf acc) {
        serialize_CPacketTryGetReward_Concretic(value, acc);
    }

    CPacketTryGetReward unserialize_CPacketTryGetReward_Generic(ByteBuf buf) {
        return unserialize_CPacketTryGetReward_Concretic(buf);
    }

    void serialize_CPacketTryGetReward_Concretic(CPacketTryGetReward value, ByteBuf acc) {
        serialize_Int_Generic(value.getRewardID(), acc);
        serialize_Int_Generic(value.getQuestID(), acc);
        serialize_Int_Generic(value.getCategoryID(), acc);
    }

    CPacketTryGetReward unserialize_CPacketTryGetReward_Concretic(ByteBuf buf) {
        // Left-to-right argument evaluation feeds the reads into the @Data constructor in field
        // order. The write order above must match the field declaration order.
        CPacketTryGetReward value = new CPacketTryGetReward(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }

    public void serialize(CPacketTryGetReward value, ByteBuf acc) {
        serialize_CPacketTryGetReward_Generic(value, acc);
    }

    public CPacketTryGetReward unserialize(ByteBuf buf) {
        return unserialize_CPacketTryGetReward_Generic(buf);
    }
}
