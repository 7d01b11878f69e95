// Stand-in for Minecraft 1.7.10's GameSettings (host code, not served by any registry).
package net.minecraft.client.settings;

public class GameSettings {
    /** 0 = auto, as in vanilla. */
    public int field_74335_Z;
    public KeyBinding[] field_74324_K = new KeyBinding[0];
}
