/*
 * Routes each FML lifecycle event to the proxy chosen for the running side, and registers a new
 * GuiHandler for this mod instance during init, after the proxy's own init. Server start loads
 * quest data, then the case-item handler, and only then registers the quests command, so the
 * command appears after both stores are loaded. Server stopping goes to the proxy alone.
 * registerEvents puts one listener object on both the FML bus and the Forge bus, so its handlers
 * receive events from either.
 */
package ru.quateria.advancedquests;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.quateria.advancedquests.command.CommandQuests;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.items.cases.CaseItemHandler;
import ru.quateria.advancedquests.networking.GuiHandler;
import ru.quateria.advancedquests.proxy.CommonProxy;

@Mod(
        modid = References.ID,
        name = References.NAME
)
public class AdvancedQuests {

    public static final Logger logger = LogManager.getLogger(References.ID);

    @Mod.Instance(References.ID)
    public static AdvancedQuests instance;

    /**
     * Forge fills this with ClientProxy on the client and CommonProxy on a dedicated server before
     * preInit runs, so proxy is non-null in every handler below.
     */
    @SidedProxy(clientSide = "ru.quateria.advancedquests.proxy.ClientProxy", serverSide = "ru.quateria.advancedquests.proxy.CommonProxy")
    public static CommonProxy proxy;
    /**
     * Set in init and null before it.
     */
    public static GuiHandler guiHandler;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        proxy.preInit(e);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init(e);
        guiHandler = new GuiHandler();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, guiHandler);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e) {
        proxy.postInit(e);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent e) {
        QuestsData.load();
        CaseItemHandler.getInstance().load();
        e.registerServerCommand(new CommandQuests());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent e) {
        proxy.stopping(e);
    }

    public static void registerEvents(Object events) {
        FMLCommonHandler.instance().bus().register(events);
        MinecraftForge.EVENT_BUS.register(events);
    }

    /**
     * Returns the value in slot 0 and then decrements it: a caller passing {5} gets 5, and the
     * array then holds 4. The one-element array lets callers share the counter by reference.
     */
    private static int takeNextId(int[] lastTakenId) {
        return lastTakenId[0]--;
    }
}
