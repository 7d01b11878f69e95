// Stand-in for Minecraft 1.7.10's StatCollector (host code, not served by any registry): translates with
// the mod's lang file assets/advancedquests/lang/en_US.lang; an unknown key stays as it is.
package net.minecraft.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class StatCollector {
    /**
     * Only this mod's file; the game merges all loaded lang files.
     */
    private static final Map<String, String> LANG = load("assets/advancedquests/lang/en_US.lang");

    private static Map<String, String> load(String resource) {
        Map<String, String> lang = new HashMap<>();
        try (InputStream in = StatCollector.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) return lang;
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) lang.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lang;
    }

    public static String func_74838_a(String key) {
        return LANG.getOrDefault(key, key);
    }

    public static String func_74837_a(String key, Object... args) {
        String text = func_74838_a(key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            // The game prefixes "Format error: "; this stub returns the text alone.
            return text;
        }
    }
}
