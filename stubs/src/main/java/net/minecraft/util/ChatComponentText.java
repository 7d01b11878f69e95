// Stand-in for Minecraft 1.7.10's ChatComponentText (host code, not served by any registry).
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String func_150254_d() {
        return text;
    }
}
