// Stand-in for Minecraft 1.7.10's NBTTagCompound (host code, not served by any registry).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps keys in insertion order, so write and toString list entries in the order they were
     * set; the game's compound holds them in a HashMap, whose order follows hashing.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((k, v) -> copy.map.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    void read(DataInput in) throws IOException {
        map.clear();
        for (byte id; (id = in.readByte()) != 0; ) {
            String key = in.readUTF();
            NBTBase tag = create(id);
            tag.read(in);
            map.put(key, tag);
        }
    }

    public Set<String> func_150296_c() {
        return map.keySet();
    }

    public void func_74782_a(String key, NBTBase tag) {
        map.put(key, tag);
    }

    public void func_74774_a(String key, byte v) {
        map.put(key, new Value((byte) 1, v));
    }

    public void func_74777_a(String key, short v) {
        map.put(key, new Value((byte) 2, v));
    }

    public void func_74768_a(String key, int v) {
        map.put(key, new Value((byte) 3, v));
    }

    public void func_74772_a(String key, long v) {
        map.put(key, new Value((byte) 4, v));
    }

    public void func_74776_a(String key, float v) {
        map.put(key, new Value((byte) 5, v));
    }

    public void func_74780_a(String key, double v) {
        map.put(key, new Value((byte) 6, v));
    }

    public void func_74778_a(String key, String v) {
        map.put(key, new Value((byte) 8, v));
    }

    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    public NBTBase func_74781_a(String key) {
        return map.get(key);
    }

    public boolean func_74764_b(String key) {
        return map.containsKey(key);
    }

    /** Type 99 matches any number tag. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = map.get(key);
        return tag != null && (tag.func_74732_a() == type || type == 99 && tag.func_74732_a() >= 1 && tag.func_74732_a() <= 6);
    }

    private Number number(String key) {
        return map.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    public float func_74760_g(String key) {
        return number(key).floatValue();
    }

    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        return map.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        return map.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        return map.get(key) instanceof NBTTagList l && (l.func_74745_c() == 0 || l.func_150303_d() == type) ? l : new NBTTagList();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound c && c.map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    /** The text form that JsonToNBT reads back. */
    @Override
    public String toString() {
        return map.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : new Value((byte) 8, e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
