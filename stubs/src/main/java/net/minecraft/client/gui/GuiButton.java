// Stand-in for Minecraft 1.7.10's GuiButton (host code): hit test only, draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k, field_146128_h, field_146129_i, field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true, field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    public boolean func_146116_c(Minecraft mc, int x, int y) {
        return field_146124_l && field_146125_m && x >= field_146128_h && y >= field_146129_i
                && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
