// Stand-in for Minecraft 1.7.10's EntityPlayerSP (host code, not served by any registry).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }
}
