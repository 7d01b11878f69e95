/*
 * Converts CPacketQuestRemove to and from bytes as two ints, categoryID then questID, routing both
 * directions through a Generic step and then a Concretic step.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketQuestRemove.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class CPacketQuestRemoveSerializer implements ISerializer<CPacketQuestRemove> {
  @Override
  public void serialize(CPacketQuestRemove value, ByteBuf acc) {
    serialize_CPacketQuestRemove_Generic(value, acc);
  }

  @Override
  public CPacketQuestRemove unserialize(ByteBuf buf) {
    return unserialize_CPacketQuestRemove_Generic(buf);
  }

  void serialize_CPacketQuestRemove_Generic(CPacketQuestRemove value, ByteBuf acc) {
    serialize_CPacketQuestRemove_Concretic(value, acc);
  }

  CPacketQuestRemove unserialize_CPacketQuestRemove_Generic(ByteBuf buf) {
    return unserialize_CPacketQuestRemove_Concretic(buf);
  }

  void serialize_CPacketQuestRemove_Concretic(CPacketQuestRemove value, ByteBuf acc) {
    // The order here must match the reads in unserialize.
    serialize_Int_Generic(value.getCategoryID(), acc);
    serialize_Int_Generic(value.getQuestID(), acc);

  }

  CPacketQuestRemove unserialize_CPacketQuestRemove_Concretic(ByteBuf buf) {
    // Java evaluates constructor arguments left to right, so the first int read becomes categoryID
    // and the second becomes questID, matching the write order. Swapping the packet's field order
    // would swap the ids.
    CPacketQuestRemove value = new CPacketQuestRemove(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
    return value;
  }
}
