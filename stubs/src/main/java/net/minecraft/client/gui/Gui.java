// Stand-in for Minecraft 1.7.10's Gui (host code): its drawing helpers draw nothing.
package net.minecraft.client.gui;

public class Gui {
    protected void func_73730_a(int x1, int x2, int y, int color) {}

    protected void func_73728_b(int x, int y1, int y2, int color) {}
}
