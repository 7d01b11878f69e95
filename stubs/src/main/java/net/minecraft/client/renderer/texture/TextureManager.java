// Stand-in for Minecraft 1.7.10's TextureManager (host code): binding draws nothing; like vanilla it looks
// the texture's resource up once and, where there is none, keeps it among the missing ones.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public final Set<ResourceLocation> missing = new HashSet<>();
    private final Set<ResourceLocation> loaded = new HashSet<>();

    public void func_110577_a(ResourceLocation texture) {
        if (loaded.contains(texture) || missing.contains(texture)) return;
        try {
            Minecraft.func_71410_x().func_110442_L().func_110536_a(texture).func_110527_b().close();
            loaded.add(texture);
        } catch (IOException e) {
            missing.add(texture);
        }
    }
}
