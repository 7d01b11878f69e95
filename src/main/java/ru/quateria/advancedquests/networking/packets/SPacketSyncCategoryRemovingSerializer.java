/*
 * Writes and reads SPacketSyncCategoryRemoving as a length-prefixed run of ints: an int count,
 * then that many ids. The public methods pass through Generic and Concretic layers down to the
 * HashSet helpers, which use the int helpers inherited from ISerializer.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;

@SerializerMark(packetClass = SPacketSyncCategoryRemoving.class)
public class SPacketSyncCategoryRemovingSerializer implements ISerializer<SPacketSyncCategoryRemoving> {
    @Override
    public void serialize(SPacketSyncCategoryRemoving value, ByteBuf acc) {
        serialize_SPacketSyncCategoryRemoving_Generic(value, acc);
    }

    @Override
    public SPacketSyncCategoryRemoving unserialize(ByteBuf buf) {
        return unserialize_SPacketSyncCategoryRemoving_Generic(buf);
    }

    void serialize_HashSet_of_Int_Generic(HashSet<Integer> value, ByteBuf acc) {
        {
            // The count goes first so the reader knows how many ints follow. For example, ids {3,
            // 7} go out as 2 and then 3 and 7, in the set's iteration order; the reader does not
            // depend on that order.
            acc.writeInt(value.size());
            for (Integer e : value) {
                serialize_Int_Generic(e, acc);
            }
        };
    }

    HashSet<Integer> unserialize_HashSet_of_Int_Generic(ByteBuf buf) {
        // An anonymous object does the reading: its field initializers and instance block run in
        // textual order, so size is read before the loop uses it. Its value field is the result.
        return new Object() {
            int size = buf.readInt();
            HashSet<Integer> value = new HashSet<>();

            {
                // A count of 0 gives an empty set, and an id that repeats in the stream becomes
                // one entry.
                for (int i = 0; i < size; i++) {
                    Integer e = unserialize_Int_Generic(buf);
                    value.add(e);
                }
            }
        }.value;
    }

    void serialize_SPacketSyncCategoryRemoving_Generic(SPacketSyncCategoryRemoving value, ByteBuf acc) {

        serialize_SPacketSyncCategoryRemoving_Concretic(value, acc);
    }

    SPacketSyncCategoryRemoving unserialize_SPacketSyncCategoryRemoving_Generic(ByteBuf buf) {

        return unserialize_SPacketSyncCategoryRemoving_Concretic(buf);
    }

    void serialize_SPacketSyncCategoryRemoving_Concretic(SPacketSyncCategoryRemoving value, ByteBuf acc) {

        serialize_HashSet_of_Int_Generic(value.getCatID(), acc);
    }

    SPacketSyncCategoryRemoving unserialize_SPacketSyncCategoryRemoving_Concretic(ByteBuf buf) {

        SPacketSyncCategoryRemoving value = new SPacketSyncCategoryRemoving(unserialize_HashSet_of_Int_Generic(buf));
        return value;
    }

}
