// Stand-in for Minecraft 1.7.10's EnumChatFormatting (host code, not served by any registry).
package net.minecraft.util;

public enum EnumChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    /**
     * The game also flags style entries; this stub keeps only the code.
     */
    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    public char func_96298_a() {
        return code;
    }

    public static String func_110646_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
