// Stand-in for Minecraft 1.7.10's EntityZombie (host code, not served by any registry).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityZombie extends EntityLivingBase {

    public EntityZombie(World world) {
        super(world);
    }
}
