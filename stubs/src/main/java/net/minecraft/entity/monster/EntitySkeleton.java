// Stand-in for Minecraft 1.7.10's EntitySkeleton (host code, not served by any registry).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntitySkeleton extends EntityLivingBase {

    public EntitySkeleton(World world) {
        super(world);
    }
}
