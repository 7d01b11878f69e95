/*
 * An inline image read from a tag of the form <img src="..." width="N" height="N">, sized from a
 * 1920×1080 layout into scaled GUI units and drawn as one textured quad. tryParse turns such a tag
 * into an element, and formatText passes lines that are exactly such a tag through untouched.
 */
package ru.quateria.advancedquests.utils.client;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.utils.Rect;

@AllArgsConstructor
public final class ImageElement extends DrawableElement {
    private final String path;
    private final float width;
    private final float height;

    private final static String KEY_PATH = "src";
    private final static String KEY_WIDTH = "width";
    private final static String KEY_HEIGHT = "height";

    /**
     * Anchored at the start, with double quotes, a fixed attribute order and digit-only sizes.
     * tryParse uses find, so text after the closing > is allowed; formatText uses matches, so
     * there the line must be the tag alone.
     */
    public final static Pattern HTML_REGEX = Pattern.compile("^<img src=\"(?<src>[^\"]*)\" width=\"(?<width>[0-9]+)\" height=\"(?<height>[0-9]+)\">");

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void draw(float posX, float posY, int mouseX, int mouseY) {
        // The texture comes from AsyncImageLoader by path and is bound before the quad is built.
        AsyncImageLoader.getOrLoadImage(path, null).bind();

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending: 770 and 771 are source alpha and one minus source alpha.
        OpenGlHelper.func_148821_a(770, 771, 1, 0);

        GL11.glTranslatef(posX, posY, 0.0f);

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78378_d(Color.WHITE.getRGB());

        // Texture coordinates run from (0,0) at the top-left corner to (1,1) at the bottom-right,
        // so the whole image is stretched over width × height.
        tessellator.func_78374_a(0, 0, 0, 0, 0);
        tessellator.func_78374_a(0, height, 0, 0, 1);
        tessellator.func_78374_a(width, height, 0, 1, 1);
        tessellator.func_78374_a(width, 0, 0, 1, 0);

        tessellator.func_78381_a();

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    public static Pattern getHtmlRegex() {
        return HTML_REGEX;
    }

    /**
     * Returns null when the text does not start with a tag or a size does not fit an int.
     * Otherwise width and height go through toW and toH, so resolution must be set: width="960"
     * with a scaled width of 480 gives 240.
     */
    public static ImageElement tryParse(String text) {
        Matcher matcher = HTML_REGEX.matcher(text);
        if (!matcher.find()) return null;

        String src = matcher.group(KEY_PATH);
        String widthStr = matcher.group(KEY_WIDTH);
        String heightStr = matcher.group(KEY_HEIGHT);

        if (src == null || widthStr == null || heightStr == null) return null;

        try {
            int width = Integer.parseInt(widthStr);
            int height = Integer.parseInt(heightStr);

            Rect screenRect = CMCUtils.getScreenRect();
            float scaledWidth = CMCUtils.toW(screenRect, width);
            float scaledHeight = CMCUtils.toH(screenRect, height);

            return new ImageElement(src, scaledWidth, scaledHeight);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
