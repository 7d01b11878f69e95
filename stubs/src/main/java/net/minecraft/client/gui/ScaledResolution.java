// Stand-in for Minecraft 1.7.10's ScaledResolution (host code): the GUI scale vanilla picks for a display size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int field_78333_a, field_78331_b, field_78330_e;

    public ScaledResolution(Minecraft mc, int width, int height) {
        int max = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        int scale = 1;
        while (scale < max && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        // Unlike vanilla, odd scales are not lowered by one under the Unicode font.
        field_78330_e = scale;
        field_78333_a = (int) Math.ceil(width / (double) scale);
        field_78331_b = (int) Math.ceil(height / (double) scale);
    }

    public int func_78325_e() {
        return field_78330_e;
    }

    public int func_78326_a() {
        return field_78333_a;
    }

    public int func_78328_b() {
        return field_78331_b;
    }
}
