// Stand-in for Minecraft 1.7.10's AbstractClientPlayer (host code, not served by any registry).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }
}
