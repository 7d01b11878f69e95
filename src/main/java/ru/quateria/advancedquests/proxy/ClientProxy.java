/*
 * Client-only setup layered on the common proxy: each lifecycle hook runs the common step first.
 * Pre-init then adds the client event and tick listeners. Init hooks the NEI object handler,
 * registers the open key, swaps in the patched achievement GUI and attaches the case renderer.
 */
package ru.quateria.advancedquests.proxy;

import codechicken.nei.guihook.GuiContainerManager;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.MinecraftForgeClient;

import ru.quateria.advancedquests.AdvancedQuests;
import ru.quateria.advancedquests.client.ClientEvents;
import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.client.gui.NeiHandler;
import ru.quateria.advancedquests.client.gui.achievement.GuiAchievementPatched;
import ru.quateria.advancedquests.items.cases.RenderCase;

@SuppressWarnings("unused")
public class ClientProxy extends CommonProxy {
    /**
     * Built once when the class loads, so the description is translated at that moment; init
     * registers this same instance.
     */
    @SuppressWarnings("deprecation")
    public static final KeyBinding KEY_OPEN =
            new KeyBinding(I18n.func_135052_a("key.open_advancedquests"), 41, "key.category.advancedquests");

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        AdvancedQuests.registerEvents(new ClientEvents());
        AdvancedQuests.registerEvents(new ClientTicker());
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
        GuiContainerManager.addObjectHandler(NeiHandler.INSTANCE);
        ClientRegistry.registerKeyBinding(ClientProxy.KEY_OPEN);
        Minecraft.func_71410_x().field_71458_u = new GuiAchievementPatched();
        // itemCase is only assigned in CommonProxy.init, so super.init must run before this line
        // or the renderer would be registered for null.
        MinecraftForgeClient.registerItemRenderer(itemCase, new RenderCase());
    }
}
