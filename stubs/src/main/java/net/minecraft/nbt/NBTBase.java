// Stand-in for Minecraft 1.7.10's NBTBase (host code, not served by any registry).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public abstract class NBTBase {

    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id) {
        // Only types 1 to 6 and 8 are built here; the game's factory also makes byte-array (7) and
        // int-array (11) tags, which in this stub fall to Value and fail in read with an
        // IOException.
        return id == 9 ? new NBTTagList() : id == 10 ? new NBTTagCompound() : new Value(id, null);
    }

    /** Every number and string tag: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string. */
    static final class Value extends NBTBase {
        private final byte id;
        Object value;

        Value(byte id, Object value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public byte func_74732_a() {
            return id;
        }

        @Override
        public NBTBase func_74737_b() {
            return new Value(id, value);
        }

        @Override
        void write(DataOutput out) throws IOException {
            switch (id) {
                case 1 -> out.writeByte((Byte) value);
                case 2 -> out.writeShort((Short) value);
                case 3 -> out.writeInt((Integer) value);
                case 4 -> out.writeLong((Long) value);
                case 5 -> out.writeFloat((Float) value);
                case 6 -> out.writeDouble((Double) value);
                default -> out.writeUTF((String) value);
            }
        }

        @Override
        void read(DataInput in) throws IOException {
            value = switch (id) {
                case 1 -> in.readByte();
                case 2 -> in.readShort();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 5 -> in.readFloat();
                case 6 -> in.readDouble();
                case 8 -> in.readUTF();
                default -> throw new IOException("Unknown NBT tag type " + id);
            };
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Value v && v.id == id && Objects.equals(v.value, value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, value);
        }

        @Override
        public String toString() {
            if (id == 8) return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            return value + (id == 1 ? "b" : id == 2 ? "s" : id == 4 ? "L" : id == 5 ? "f" : id == 6 ? "d" : "");
        }
    }
}
