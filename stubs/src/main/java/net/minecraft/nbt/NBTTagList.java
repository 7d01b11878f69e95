// Stand-in for Minecraft 1.7.10's NBTTagList (host code, not served by any registry).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte type;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        // The copy takes its type from its first element, so copying an empty list that was read
        // with a type yields type 0 here; the game's copy carries the type over.
        NBTTagList copy = new NBTTagList();
        tags.forEach(t -> copy.func_74742_a(t.func_74737_b()));
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    @Override
    void read(DataInput in) throws IOException {
        tags.clear();
        type = in.readByte();
        for (int n = in.readInt(); n > 0; n--) {
            NBTBase t = create(type);
            t.read(in);
            tags.add(t);
        }
    }

    /** A tag of another type than the list's first one is ignored, as in the game. */
    public void func_74742_a(NBTBase tag) {
        if (type == 0) type = tag.func_74732_a();
        if (type == tag.func_74732_a()) tags.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    public int func_74745_c() {
        return tags.size();
    }

    public int func_150303_d() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList l && l.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
