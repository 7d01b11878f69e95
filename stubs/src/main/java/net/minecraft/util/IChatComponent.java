// Stand-in for Minecraft 1.7.10's IChatComponent (host code, not served by any registry).
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();

    String func_150254_d();
}
