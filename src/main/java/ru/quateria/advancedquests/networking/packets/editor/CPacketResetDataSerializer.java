/*
 * Converts CPacketResetData to and from bytes as a string followed by four ints, passing through a
 * Generic step and then a Concretic step in each direction.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketResetData.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class CPacketResetDataSerializer implements ISerializer<CPacketResetData> {
  @Override
  public void serialize(CPacketResetData value, ByteBuf acc) {
    serialize_CPacketResetData_Generic(value, acc);
  }

  @Override
  public CPacketResetData unserialize(ByteBuf buf) {
    return unserialize_CPacketResetData_Generic(buf);
  }

  void serialize_CPacketResetData_Generic(CPacketResetData value, ByteBuf acc) {
    serialize_CPacketResetData_Concretic(value, acc);
  }

  CPacketResetData unserialize_CPacketResetData_Generic(ByteBuf buf) {
    return unserialize_CPacketResetData_Concretic(buf);
  }

  // All four ids are written whatever the type. For example, a "task" reset sends type,
  // categoryID, questID, taskID and an unused rewardID.
  void serialize_CPacketResetData_Concretic(CPacketResetData value, ByteBuf acc) {
    serialize_String_Generic(value.getType(), acc);
    serialize_Int_Generic(value.getCategoryID(), acc);
    serialize_Int_Generic(value.getQuestID(), acc);
    serialize_Int_Generic(value.getTaskID(), acc);
    serialize_Int_Generic(value.getRewardID(), acc);

  }

  CPacketResetData unserialize_CPacketResetData_Concretic(ByteBuf buf) {
    // Arguments evaluate left to right, so the reads follow the write order and fill the Lombok
    // constructor (type, categoryID, questID, taskID, rewardID). Reordering the packet's fields
    // breaks this match.
    CPacketResetData value = new CPacketResetData(unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
    return value;
  }
}
