/*
 * Converts CPacketVisibilityCategory to and from bytes as an int categoryID followed by a boolean
 * visible, routing each direction through a Generic step and then a Concretic step.
 */
package ru.quateria.advancedquests.networking.packets.editor;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CPacketVisibilityCategory.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class CPacketVisibilityCategorySerializer implements ISerializer<CPacketVisibilityCategory> {
  @Override
  public void serialize(CPacketVisibilityCategory value, ByteBuf acc) {
    serialize_CPacketVisibilityCategory_Generic(value, acc);
  }

  @Override
  public CPacketVisibilityCategory unserialize(ByteBuf buf) {
    return unserialize_CPacketVisibilityCategory_Generic(buf);
  }

  void serialize_CPacketVisibilityCategory_Generic(CPacketVisibilityCategory value, ByteBuf acc) {
    serialize_CPacketVisibilityCategory_Concretic(value, acc);
  }

  CPacketVisibilityCategory unserialize_CPacketVisibilityCategory_Generic(ByteBuf buf) {
    return unserialize_CPacketVisibilityCategory_Concretic(buf);
  }

  // The write order here is the wire format, and unserialize must read the same sequence.
  void serialize_CPacketVisibilityCategory_Concretic(CPacketVisibilityCategory value, ByteBuf acc) {
    serialize_Int_Generic(value.getCategoryID(), acc);
    // Lombok names the boolean getter isVisible rather than getVisible.
    serialize_Boolean_Generic(value.isVisible(), acc);

  }

  CPacketVisibilityCategory unserialize_CPacketVisibilityCategory_Concretic(ByteBuf buf) {
    // The int is read before the boolean because arguments evaluate left to right. This matches
    // both the write order above and the constructor's (categoryID, visible) order.
    CPacketVisibilityCategory value = new CPacketVisibilityCategory(unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf));
    return value;
  }
}
