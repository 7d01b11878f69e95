// Stand-in for Minecraft 1.7.10's GuiTextField (host code): real single-line editing, draws nothing.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer field_146211_a;
    private final int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String field_146216_j = "";
    private int field_146217_k = 32, field_146224_r;
    private boolean field_146213_o;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        field_146211_a = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public String func_146179_b() {
        return field_146216_j;
    }

    public void func_146180_a(String text) {
        field_146216_j = text.length() > field_146217_k ? text.substring(0, field_146217_k) : text;
        field_146224_r = field_146216_j.length();
    }

    public void func_146203_f(int max) {
        field_146217_k = max;
        if (field_146216_j.length() > max) field_146216_j = field_146216_j.substring(0, max);
        func_146190_e(field_146224_r);
    }

    public void func_146190_e(int pos) {
        field_146224_r = Math.max(0, Math.min(pos, field_146216_j.length()));
    }

    public void func_146195_b(boolean focused) {
        field_146213_o = focused;
    }

    public void func_146178_a() {}

    public void func_146194_f() {}

    /** Focuses when clicked inside (else unfocuses) and puts the cursor under the click. */
    public void func_146192_a(int x, int y, int button) {
        field_146213_o = x >= field_146209_f && x < field_146209_f + field_146218_h
                && y >= field_146210_g && y < field_146210_g + field_146219_i;
        if (!field_146213_o || button != 0) return;
        int n = 0;
        // Unlike vanilla, no scroll offset is added to the click position; the 4 px inset is
        // always taken.
        while (n < field_146216_j.length()
                && field_146211_a.func_78256_a(field_146216_j.substring(0, n + 1)) <= x - field_146209_f - 4) n++;
        field_146224_r = n;
    }

    /** Chars, backspace, delete and the arrows; true when the focused field took the key. */
    public boolean func_146201_a(char c, int key) {
        if (!field_146213_o) return false;
        String t = field_146216_j;
        int p = field_146224_r;
        // Unlike vanilla, Ctrl and Shift are ignored: no word moves, selection, Home/End or
        // clipboard keys.
        switch (key) {
            case Keyboard.KEY_BACK:
                if (p > 0) {
                    field_146216_j = t.substring(0, p - 1) + t.substring(p);
                    field_146224_r--;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (p < t.length()) field_146216_j = t.substring(0, p) + t.substring(p + 1);
                return true;
            case Keyboard.KEY_LEFT:
                func_146190_e(p - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                func_146190_e(p + 1);
                return true;
            default:
                if (c < ' ' || c == 127 || c == '\u00a7') return false;
                if (t.length() < field_146217_k) {
                    field_146216_j = t.substring(0, p) + c + t.substring(p);
                    field_146224_r++;
                }
                return true;
        }
    }
}
