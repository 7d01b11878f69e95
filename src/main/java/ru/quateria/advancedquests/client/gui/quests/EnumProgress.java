/*
 * Five progress levels ordered from RED (0) to GREEN (4). Each level pairs a number with a fill
 * colour, a separate text colour and the matching Minecraft chat formatting code.
 */
package ru.quateria.advancedquests.client.gui.quests;

import java.awt.Color;

import net.minecraft.util.EnumChatFormatting;

public enum EnumProgress{
    RED(0, new Color(255, 0, 0), new Color(220, 20, 60), EnumChatFormatting.RED),
    ORANGE(1, new Color(255, 165, 0), new Color(255, 140, 0), EnumChatFormatting.GOLD),
    YELLOW(2, new Color(255, 255, 0), new Color(240, 230, 140), EnumChatFormatting.YELLOW),
    BLUE(3, new Color(30, 144, 255), new Color(70, 130, 180), EnumChatFormatting.BLUE),
    GREEN(4, new Color(50, 205, 50), new Color(34, 139, 34), EnumChatFormatting.GREEN);

    /**
     * Numeric level; for all five constants as declared it equals the constant's ordinal, so
     * values run 0 to 4.
     */
    private final int progress;
    private final Color color;
    /**
     * Text colour differs from the fill colour for every constant, e.g. RED fills with 255,0,0 but
     * writes text in 220,20,60.
     */
    private final Color textColor;
    private final EnumChatFormatting chatFormatting;

    EnumProgress(final int progress, final Color color, final Color textColor,
                 final EnumChatFormatting chatFormatting){
        this.progress = progress;
        this.color = color;
        this.textColor = textColor;
        this.chatFormatting = chatFormatting;
    }

    public int getProgress(){
        return this.progress;
    }

    public Color getColor(){
        return this.color;
    }

    public Color getTextColor(){
        return this.textColor;
    }

    public EnumChatFormatting getChatFormatting(){
        return this.chatFormatting;
    }
}
