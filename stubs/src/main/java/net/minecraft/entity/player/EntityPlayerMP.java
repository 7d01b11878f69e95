// Stand-in for Minecraft 1.7.10's EntityPlayerMP (host code, not served by any registry). The integrated
// server's owner may use every command.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b;
    /** Host: the text of every chat message sent to this player. */
    public final List<String> chat = new ArrayList<>();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        field_71133_b = server;
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        chat.add(message.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        // Only the owner passes here; the real method also lets operators through.
        return func_70005_c_().equals(field_71133_b.func_71214_G());
    }

    /** Also closes the screen of the client playing as this player. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        if (clientOf(this) != null) ExampleHost.client(() -> Minecraft.func_71410_x().func_147108_a(null));
    }
}
