// Stand-in for Minecraft 1.7.10's TextureUtil (host code): hands out texture ids, uploads nothing.
package net.minecraft.client.renderer.texture;

import org.lwjgl.opengl.GL11;

public class TextureUtil {
    public static int func_110996_a() {
        return GL11.glGenTextures();
    }

    public static void func_110991_a(int id, int width, int height) {}

    public static void func_110988_a(int id, int[] pixels, int width, int height) {}
}
