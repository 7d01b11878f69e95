// Stand-in for Minecraft 1.7.10's EntityLivingBase (host code, not served by any registry).
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }

    /** Posts LivingDeathEvent; unless it is canceled the entity is dead. */
    public void func_70645_a(DamageSource source) {
        // The real method leaves field_70128_L unset.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) field_70128_L = true;
    }
}
