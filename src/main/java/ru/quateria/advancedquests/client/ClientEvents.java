/*
 * Client-side listeners. A key press opens the main quests screen, after calling
 * CMCUtils.updateResolution so the new screen is built against current sizes. While that screen is
 * open, the listed HUD overlay elements are cancelled. The start of each client tick drives
 * SwingRunner.
 */
package ru.quateria.advancedquests.client;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.input.Keyboard;

import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.swing.SwingRunner;
import ru.quateria.advancedquests.proxy.ClientProxy;
import ru.quateria.advancedquests.utils.client.CMCUtils;

@RegistryEvent
public class ClientEvents {
    public static final Minecraft mc = Minecraft.func_71410_x();


    @SubscribeEvent
    public void keyEvent(InputEvent.KeyInputEvent event) {
        // Opens only when field_71439_g is set and no screen is open, so pressing the key inside
        // another GUI does nothing. isKeyDown checks that the bound key is held at the moment of
        // this input event.
        if (mc.field_71439_g != null && mc.field_71462_r == null && Keyboard.isKeyDown(ClientProxy.KEY_OPEN.func_151463_i())) {
            CMCUtils.updateResolution();
            mc.func_147108_a(new GuiQuestsMain());
        }
    }

    /**
     * LOWEST priority lets other listeners see the event first. Cancelling these elements leaves
     * the quests screen drawn without crosshair, bars, hotbar, text or chat behind it. Any other
     * element type still renders.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void hide(RenderGameOverlayEvent.Pre event) {
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiQuestsMain)
            if (event.type == RenderGameOverlayEvent.ElementType.CROSSHAIRS ||
                    event.type == RenderGameOverlayEvent.ElementType.EXPERIENCE ||
                    event.type == RenderGameOverlayEvent.ElementType.TEXT ||
                    event.type == RenderGameOverlayEvent.ElementType.JUMPBAR ||
                    event.type == RenderGameOverlayEvent.ElementType.ARMOR ||
                    event.type == RenderGameOverlayEvent.ElementType.FOOD ||
                    event.type == RenderGameOverlayEvent.ElementType.HOTBAR ||
                    event.type == RenderGameOverlayEvent.ElementType.HEALTH ||
                    event.type == RenderGameOverlayEvent.ElementType.CHAT)
                event.setCanceled(true);
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires for both START and END, so the phase check makes SwingRunner run
        // once per tick.
        if (event.phase == TickEvent.Phase.START)
            SwingRunner.mcTick();
    }


}
