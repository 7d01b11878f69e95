// Stand-in for Forge 1.7.10's LivingDeathEvent (not served by any registry).
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Extends EntityEvent directly; Forge's extends LivingEvent, which declares entityLiving.
 */
@Cancelable
public class LivingDeathEvent extends EntityEvent {
    public final EntityLivingBase entityLiving;
    public final DamageSource source;

    public LivingDeathEvent(EntityLivingBase entity, DamageSource source) {
        super(entity);
        this.entityLiving = entity;
        this.source = source;
    }
}
