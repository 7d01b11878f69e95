// Stand-in for Minecraft 1.7.10's RegistryNamespaced (host code, not served by any registry): objects by
// "domain:name" and by number; names without a domain are in "minecraft".
package net.minecraft.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.TreeMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RegistryNamespaced implements Iterable {
    private final BiMap<String, Object> names = HashBiMap.create();
    private final BiMap<Integer, Object> ids = HashBiMap.create();

    public void func_148756_a(int id, String name, Object value) {
        names.forcePut(namespaced(name), value);
        ids.forcePut(id, value);
    }

    public Object func_82594_a(String name) {
        return names.get(namespaced(name));
    }

    public String func_148750_c(Object value) {
        return names.inverse().get(value);
    }

    public int func_148757_b(Object value) {
        return ids.inverse().getOrDefault(value, -1);
    }

    public Object func_148754_a(int id) {
        return ids.get(id);
    }

    /** In id order. */
    @Override
    public Iterator iterator() {
        return new TreeMap<>(ids).values().iterator();
    }

    private static String namespaced(String name) {
        return name.contains(":") ? name : "minecraft:" + name;
    }
}
