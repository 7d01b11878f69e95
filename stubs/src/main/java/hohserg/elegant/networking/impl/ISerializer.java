// Stand-in for ElegantNetworking's ISerializer (not served by any registry). A compound goes as a presence
// flag and then the game's binary NBT layout, so null comes back as null.
package hohserg.elegant.networking.impl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public interface ISerializer<Packet> extends ISerializerBase {
    void serialize(Packet value, ByteBuf acc);

    Packet unserialize(ByteBuf buf);

    default void serialize_NBTTagCompound_Generic(NBTTagCompound value, ByteBuf acc) {
        acc.writeBoolean(value != null);
        try {
            if (value != null) CompressedStreamTools.func_74800_a(value, new ByteBufOutputStream(acc));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    default NBTTagCompound unserialize_NBTTagCompound_Generic(ByteBuf buf) {
        try {
            return buf.readBoolean() ? CompressedStreamTools.func_74794_a(new DataInputStream(new ByteBufInputStream(buf))) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
