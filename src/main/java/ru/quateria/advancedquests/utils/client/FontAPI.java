/*
 * Measures and draws text with a TrueType font through CustomFontRenderer, splitting on newlines
 * and handling Minecraft § formatting. Callers go through the single INSTANCE. The static block
 * loads the default pixelSmooth font and collects the formatting codes before INSTANCE is created.
 * Widths and heights are halved to match draw, which renders at twice the size under a quarter
 * scale, so measuring and drawing the same text at the same size agree.
 */
package ru.quateria.advancedquests.utils.client;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.metalabs.lib.api.fonts.CustomFont;
import su.metalabs.lib.api.fonts.CustomFontRenderer;
import su.metalabs.lib.api.fonts.PlaceType;

public class FontAPI {

    private static final CustomFont pixelSmooth;

    private static final Splitter NEW_LINE_SPLITTER = Splitter.on('\n').trimResults();
    /**
     * Literal two-character "/n" used as a line break in stored text; formatText splits on it and
     * draw turns it into a real newline.
     */
    private static final Splitter PSEUDO_NEW_LINE_SPLITTER = Splitter.on("/n").trimResults();


    static {
        pixelSmooth = new CustomFont("pixel-smooth-soft.ttf", new ResourceLocation("advancedquests", "fonts/pixel-smooth-soft.ttf"), 30);

        List<Character> formattingCodes = new ArrayList<>();
        for (EnumChatFormatting format : EnumChatFormatting.values()) {
            formattingCodes.add(format.func_96298_a());
        }
        CHAT_COLORS = ImmutableSet.copyOf(formattingCodes);
    }

    public static final FontAPI INSTANCE = new FontAPI();

    private FontAPI() {}

    public CustomFont getPixelSmooth() {
        return pixelSmooth;
    }

    /**
     * Widest of the newline-split lines, halved: lines measuring 80 and 120 give 60. Colour codes
     * stay in the text while measuring.
     */
    public float getWidth(int size, String text, CustomFont font) {
        float max = 0;
        for (String line : text.split("\n")) {
            float width = CustomFontRenderer.getStringWidth(font, line, size);
            if (width > max) max = width;
        }
        return max / 2.0f;
    }

    public float getWidth(int size, String text) {
        return getWidth(size, text, pixelSmooth);
    }

    public float getHeight(int size, String text, CustomFont font) {
        float totalHeight = 0;
        for (String line : text.split("\n")) {
            String cleared = clearCharColors(line);
            // A line that is blank once colour codes are removed is measured as "1", so empty
            // lines still add one line of height; other lines are measured with their codes.
            int height = CustomFontRenderer.getStringHeight(font, cleared.trim().isEmpty() ? "1" : line, 0, size);
            totalHeight += height;
        }
        // Sum of line heights, halved: three lines of 20 give 30.
        return totalHeight / 2.0f;
    }

    public float getHeight(int size, String text) {
        return getHeight(size, text, pixelSmooth);
    }

    private static final Pattern CHAR_COLORS_REGEX = Pattern.compile("§[0-9a-fk-or]");
    private static final Set<Character> CHAT_COLORS;

    /**
     * Splits on "/n", trimming each piece, and carries formatting forward: once a line contains §
     * codes, all of its codes joined become the prefix for that line and every later one, until
     * another line with codes replaces them. "§aHi/nthere" gives ["§a§aHi", "§athere"]. An empty
     * piece becomes the prefix alone, and a piece that is exactly an image tag is kept as is and
     * leaves the prefix unchanged.
     */
    public final List<String> formatText(String text) {
        Iterable<String> lines = PSEUDO_NEW_LINE_SPLITTER.split(text);

        List<String> result = new ArrayList<>();

        String currentFormatting = "";

        for (String line : lines) {
            if (line.isEmpty()) {
                result.add(currentFormatting);
                continue;
            } else if (ImageElement.HTML_REGEX.matcher(line).matches()) {
                result.add(line);
                continue;
            }

            Matcher matcher = CHAR_COLORS_REGEX.matcher(line);
            List<String> formattingMatches = new ArrayList<>();

            while (matcher.find()) {
                formattingMatches.add(matcher.group());
            }

            if (!formattingMatches.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String s : formattingMatches) sb.append(s);
                currentFormatting = sb.toString();
            }

            result.add(currentFormatting + line);
        }

        return result;
    }

    /**
     * Removes each & or § together with the character after it: "§aHi & you" becomes "Hi you".
     */
    public String clearCharColors(String text) {
        return Pattern.compile("[&§].").matcher(text).replaceAll("");
    }

    public void draw(float size, String text, float x, float y, Color color, PlaceType align, boolean shadow, CustomFont font) {
        // Text is drawn 3 units above y.
        float ys = y - 3;

        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        GL11.glPushMatrix();
        // Drawing happens at a quarter scale, so below x and y are multiplied by 4 and the font
        // size is doubled.
        GL11.glScalef(0.250f, 0.250f, 0.250f);

        text = text.replace("/n", "\n");

        for (String line : text.split("\n")) {
            // The shadow goes first, offset by size / 4 in scaled units, so the main text is drawn
            // over it.
            if (shadow) CustomFontRenderer.drawString(font, line, x * 4 + size / 4, ys * 4 + size / 4, size * 2, color.getRGB(), align, true, false);
            CustomFontRenderer.drawString(font, line, x * 4, ys * 4, size * 2, color.getRGB(), align, false, false);
            // Each line moves down by its height at this size, halved as in getHeight.
            ys += CustomFontRenderer.getStringHeight(font, line, 0, (int) size) / 2.0f;
        }

        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public void draw(float size, String text, float x, float y, Color color, PlaceType align, boolean shadow, CustomFont font, int mask) {
        if ((mask & 0x10) != 0) color = Color.WHITE;
        if ((mask & 0x20) != 0) align = PlaceType.DEFAULT;
        if ((mask & 0x40) != 0) shadow = false;
        if ((mask & 0x80) != 0) font = pixelSmooth;

        draw(size, text, x, y, color, align, shadow, font);
    }

    /**
     * Each shorter overload fills in one default and passes the call on, ending in the
     * eight-argument draw with white, default alignment, no shadow and pixelSmooth.
     */
    public void draw(float size, String text, float x, float y) {
        draw(size, text, x, y, Color.WHITE);
    }

    public void draw(float size, String text, float x, float y, Color color) {
        draw(size, text, x, y, color, PlaceType.DEFAULT);
    }

    public void draw(float size, String text, float x, float y, Color color, PlaceType align) {
        draw(size, text, x, y, color, align, false);
    }

    public void draw(float size, String text, float x, float y, Color color, PlaceType align, boolean shadow) {
        draw(size, text, x, y, color, align, shadow, pixelSmooth);
    }
}
