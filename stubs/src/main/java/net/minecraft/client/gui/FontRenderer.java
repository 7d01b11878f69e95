// Stand-in for Minecraft 1.7.10's FontRenderer (host code): draws nothing, 6 px per visible char.
package net.minecraft.client.gui;

public class FontRenderer {
    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    public int func_78263_a(char c) {
        return 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }
}
