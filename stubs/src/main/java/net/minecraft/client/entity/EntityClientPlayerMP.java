// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP (host code): the player the client plays as.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayerSP {
    public EntityClientPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }
}
