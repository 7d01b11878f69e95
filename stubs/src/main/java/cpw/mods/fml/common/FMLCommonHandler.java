// Stand-in for FML 1.7.10's FMLCommonHandler (not served by any registry). As in FML, the effective side
// is SERVER on the thread named "Server thread"; the example host gives that name to the thread running
// server work.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public EventBus bus() {
        return bus;
    }

    public Side getEffectiveSide() {
        return Thread.currentThread().getName().equals("Server thread") ? Side.SERVER : Side.CLIENT;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return MinecraftServer.func_71276_C();
    }
}
