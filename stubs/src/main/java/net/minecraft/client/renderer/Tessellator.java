// Stand-in for Minecraft 1.7.10's Tessellator (host code): takes vertices and draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {}

    /**
     * Vanilla throws when already drawing; this stub never checks.
     */
    public void func_78371_b(int mode) {}

    public void func_78369_a(float r, float g, float b, float a) {}

    public void func_78378_d(int rgb) {}

    public void func_78377_a(double x, double y, double z) {}

    public void func_78374_a(double x, double y, double z, double u, double v) {}

    public int func_78381_a() {
        return 0;
    }
}
