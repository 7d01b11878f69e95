/*
 * Mod-wide constants: the id and name used by the @Mod annotation and the logger, fixed feature
 * flags, one shared Gson instance, and the creative tab whose icon is the proxy's book item.
 */
package ru.quateria.advancedquests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import ru.quateria.advancedquests.proxy.CommonProxy;

public class References {

    public static final String ID = "advancedquests";
    public static final String NAME = "AdvancedQuests";
    public static final boolean SERVER = true;
    public static final boolean enableBQParser = false;
    public static final boolean combineQuestFiles = false;

    /**
     * Output is pretty-printed, and HTML escaping is off so characters such as < and & stay
     * literal in written JSON. UUIDs are written and read as their hyphenated string form rather
     * than as objects with fields.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting().disableHtmlEscaping()
            .registerTypeAdapter(UUID.class, (JsonSerializer<UUID>) (uuid, type, context) -> new JsonPrimitive(uuid.toString()))
            .registerTypeAdapter(UUID.class, (JsonDeserializer<UUID>) (json, type, context) -> UUID.fromString(json.getAsString()))
            .create();

    /**
     * The icon override reads CommonProxy.BOOK each time it is called, so the book item only has
     * to exist by the time the tab first asks for its icon.
     */
    public static final CreativeTabs TAB = new CreativeTabs("advancedquests") {

        @Override
        public Item func_78016_d() {
            return CommonProxy.BOOK;
        }
    };
}
