// Stand-in for Minecraft 1.7.10's KeyBinding (host code, not served by any registry).
package net.minecraft.client.settings;

public class KeyBinding {
    private final int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        // Unlike vanilla, the binding joins no global list, and description and category are
        // dropped.
        this.keyCode = keyCode;
    }

    public int func_151463_i() {
        return keyCode;
    }
}
