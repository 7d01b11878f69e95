/*
 * Encodes and decodes CPacketQuestChange for the networking library. Both serialize and
 * unserialize pass through a Generic step to a Concretic step, which handles the packet's three
 * fields one at a time. The byte layout is categoryID, then questNbt, then saveAndSync, and both
 * directions must keep that same order.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketQuestChange.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class CPacketQuestChangeSerializer implements ISerializer<CPacketQuestChange> {
  @Override
  public void serialize(CPacketQuestChange value, ByteBuf acc) {
    serialize_CPacketQuestChange_Generic(value, acc);
  }

  @Override
  public CPacketQuestChange unserialize(ByteBuf buf) {
    return unserialize_CPacketQuestChange_Generic(buf);
  }

  void serialize_CPacketQuestChange_Generic(CPacketQuestChange value, ByteBuf acc) {
    serialize_CPacketQuestChange_Concretic(value, acc);
  }

  CPacketQuestChange unserialize_CPacketQuestChange_Generic(ByteBuf buf) {
    return unserialize_CPacketQuestChange_Concretic(buf);
  }

  // Fields are written in the order unserialize_CPacketQuestChange_Concretic reads them, so adding
  // or moving a field here needs the same change there.
  void serialize_CPacketQuestChange_Concretic(CPacketQuestChange value, ByteBuf acc) {
    serialize_Int_Generic(value.categoryID, acc);
    serialize_NBTTagCompound_Generic(value.questNbt, acc);
    serialize_Boolean_Generic(value.saveAndSync, acc);

  }

  CPacketQuestChange unserialize_CPacketQuestChange_Concretic(ByteBuf buf) {
    CPacketQuestChange value = new CPacketQuestChange();
    value.categoryID = unserialize_Int_Generic(buf);

    value.questNbt = unserialize_NBTTagCompound_Generic(buf);

    value.saveAndSync = unserialize_Boolean_Generic(buf);

    return value;
  }
}
