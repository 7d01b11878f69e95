/*
 * Shared lifecycle steps: pre-init registers the quest book and the common event handlers, init
 * builds the case item, and server stopping saves quest data, then every cached player record,
 * before emptying the cache.
 */
package ru.quateria.advancedquests.proxy;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import ru.quateria.advancedquests.AdvancedQuests;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.item.ItemBook;
import ru.quateria.advancedquests.items.cases.ItemCase;

@SuppressWarnings("all")
public class CommonProxy {

    public static final ItemBook BOOK = new ItemBook("quest_book");
    /**
     * Null until init runs; ClientProxy's renderer registration depends on it being set first.
     */
    public static ItemCase itemCase;

    public void preInit(FMLPreInitializationEvent event) {
        GameRegistry.registerItem(BOOK, BOOK.getName());
        AdvancedQuests.registerEvents(new CommonEvents());
    }

    public void init(FMLInitializationEvent event) {
        itemCase = new ItemCase("caseItem", "null", 64);
    }

    public void postInit(FMLPostInitializationEvent event) {
    }

    public void stopping(FMLServerStoppingEvent event) {
        QuestsData.getInstance().save();
        PlayerData.cache.values().forEach(PlayerData::save);
        // Clearing after saving makes the next server start load player records again instead of
        // reusing these instances.
        PlayerData.cache.clear();
    }

}
