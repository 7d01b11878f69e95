// Stand-in for Forge 1.7.10's player events (not served by any registry).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerEvent extends EntityEvent {
    public final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    /** Posted when a respawn (or a return from the End) replaces a player's entity with a new one. */
    public static class Clone extends PlayerEvent {
        public final EntityPlayer original;
        public final boolean wasDeath;

        public Clone(EntityPlayer fresh, EntityPlayer original, boolean wasDeath) {
            super(fresh);
            this.original = original;
            this.wasDeath = wasDeath;
        }
    }
}
