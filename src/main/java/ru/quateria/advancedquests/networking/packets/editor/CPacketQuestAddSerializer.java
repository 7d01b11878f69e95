/*
 * Converts a quest-add packet to bytes and back as an int category id followed by the quest's NBT
 * compound. The public methods delegate through the Generic methods to the Concretic ones, which
 * use helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketQuestAdd.class)
public class CPacketQuestAddSerializer implements ISerializer<CPacketQuestAdd> {
    public CPacketQuestAddSerializer() {
    }

    public void serialize(CPacketQuestAdd value, ByteBuf acc) {
        serialize_CPacketQuestAdd_Generic(value, acc);
    }

    public CPacketQuestAdd unserialize(ByteBuf buf) {
        return unserialize_CPacketQuestAdd_Generic(buf);
    }

    void serialize_CPacketQuestAdd_Generic(CPacketQuestAdd value, ByteBuf acc) {
        serialize_CPacketQuestAdd_Concretic(value, acc);
    }

    CPacketQuestAdd unserialize_CPacketQuestAdd_Generic(ByteBuf buf) {
        return unserialize_CPacketQuestAdd_Concretic(buf);
    }

    void serialize_CPacketQuestAdd_Concretic(CPacketQuestAdd value, ByteBuf acc) {
        // CPacketQuestAdd has no accessors, so its package-private fields are read directly, which
        // works because both classes share a package.
        serialize_Int_Generic(value.categoryID, acc);
        serialize_NBTTagCompound_Generic(value.questNbt, acc);
    }

    CPacketQuestAdd unserialize_CPacketQuestAdd_Concretic(ByteBuf buf) {
        CPacketQuestAdd value = new CPacketQuestAdd();
        // Fields are assigned in the same order serialize wrote them: the int first, then the
        // compound.
        value.categoryID = unserialize_Int_Generic(buf);
        value.questNbt = unserialize_NBTTagCompound_Generic(buf);
        return value;
    }
}
