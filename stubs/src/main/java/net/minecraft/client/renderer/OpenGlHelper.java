// Stand-in for Minecraft 1.7.10's OpenGlHelper (host code): draws nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static void func_148821_a(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {}
}
