/*
 * A text block that keeps its own font settings and hands measuring and drawing to
 * FontAPI.INSTANCE, so its reported size matches what draw renders.
 */
package ru.quateria.advancedquests.utils.client;

import java.awt.Color;

import su.metalabs.lib.api.fonts.CustomFont;
import su.metalabs.lib.api.fonts.PlaceType;

public class TextElement extends DrawableElement {
    private String text;
    private int size;
    private PlaceType placeType;
    private boolean shadow;
    private CustomFont font;
    private Color color;

    public TextElement(String text, int size, int color, boolean hasAlpha, PlaceType placeType, boolean shadow, CustomFont font) {
        this.text = text;
        this.size = size;
        this.placeType = placeType;
        this.shadow = shadow;
        this.font = font;
        // With hasAlpha false the top byte of color is ignored and the colour is opaque; with
        // true, 0x80FF0000 is half-transparent red.
        this.color = new Color(color, hasAlpha);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TextElement(String text, int size, int color, boolean hasAlpha, PlaceType placeType, boolean shadow, CustomFont font, int mask) {
        this(
                text,
                size,
                (mask & 4) != 0 ? Color.WHITE.getRGB() : color,
                (mask & 8) == 0 && hasAlpha,
                (mask & 0x10) != 0 ? PlaceType.DEFAULT : placeType,
                (mask & 0x20) == 0 && shadow,
                (mask & 0x40) != 0 ? FontAPI.INSTANCE.getPixelSmooth() : font
        );
    }

    @Override
    public float getWidth() {
        return FontAPI.INSTANCE.getWidth(size, text, font);
    }

    @Override
    public float getHeight() {
        return FontAPI.INSTANCE.getHeight(size, text, font);
    }

    @Override
    public void draw(float posX, float posY, int mouseX, int mouseY) {
        FontAPI.INSTANCE.draw(
                size,
                text,
                posX,
                posY,
                color,
                placeType,
                shadow,
                font
        );
    }
}
