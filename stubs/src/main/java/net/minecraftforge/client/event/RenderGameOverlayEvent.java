// Stand-in for Forge 1.7.10's RenderGameOverlayEvent (fired around each HUD element).
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    /**
     * Forge also has ALL, HELMET, PORTAL, AIR and more, absent here.
     */
    public enum ElementType { HEALTH, ARMOR, FOOD, HOTBAR, EXPERIENCE, JUMPBAR, CROSSHAIRS, TEXT, CHAT }

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(ElementType type) {
            super(type);
        }
    }
}
