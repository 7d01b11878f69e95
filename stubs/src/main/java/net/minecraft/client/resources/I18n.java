// Stand-in for Minecraft 1.7.10's client I18n (host code): translates through StatCollector's lang table;
// a key with no translation stays as it is and is kept among the untranslated ones.
package net.minecraft.client.resources;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.StatCollector;

public class I18n {
    public static final Set<String> untranslated = new HashSet<>();

    public static String func_135052_a(String key, Object... args) {
        if (StatCollector.func_74838_a(key).equals(key)) untranslated.add(key);
        return StatCollector.func_74837_a(key, args);
    }
}
