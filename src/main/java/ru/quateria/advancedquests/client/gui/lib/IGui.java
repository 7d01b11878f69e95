/*
 * Gives any implementing GUI class default methods for drawing in the current OpenGL context and
 * for laying out text, with no state of its own beyond what GL, the shared Tessellator instance
 * and the font renderer hold. Shapes are built from a few primitives: filled quads in drawRectF
 * and drawRectFGradient, triangle strips in drawSector and line strips in drawCircleAsLine. The
 * rounded-rectangle and outline methods piece these together at corner centres. Transformed
 * drawing goes through pushAndDraw, which moves the origin for a callback and restores the matrix
 * afterwards; angled rectangles and scaled text rely on it. The primitives switch GL settings such
 * as blending on or off without saving them, so the state seen by later draws depends on which
 * helper ran last.
 */
package ru.quateria.advancedquests.client.gui.lib;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.ZGraphic;

public interface IGui {

    default void drawGradientRect(double left, double top, double right, double bottom, int startColor, int endColor) {

        // Each channel is pulled out of a packed ARGB int and scaled to 0..1. For example,
        // 0x80FF0000 gives alpha 128/255 (about 0.502), red 1.0, and green and blue 0. The & 255
        // mask keeps the sign-extended high bits of the shift out of the alpha value.
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startRed = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startBlue = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endRed = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endBlue = (float)(endColor & 255) / 255.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, with alpha factors
        // one and zero, so translucent start or end colours blend over what is already drawn. The
        // smooth shading set next lets GL interpolate between the two colours.
        OpenGlHelper.func_148821_a(770, 771, 1, 0);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The start colour goes with the two top corners and the end colour with the two bottom
        // ones, so the blend runs vertically from top to bottom.
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, 0.0D);
        tessellator.func_78377_a(left, top, 0.0D);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, 0.0D);
        tessellator.func_78377_a(right, bottom, 0.0D);
        tessellator.func_78381_a();
        // These switches are set to fixed values rather than restored, so afterwards blending is
        // off and alpha test and texturing are on, whatever they were before the call.
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    default void drawTexture(Number x, Number y,
                             Number u, Number v,
                             Number uW, Number vH,
                             Number w, Number h,
                             Number tW, Number tH) {
        // UVs are normalised by the texture size. With u=16 and uW=16 on a 256-wide texture, u
        // runs from 0.0625 to 0.125, and drawing that over w=32 stretches the 16 texels to twice
        // their size. Whatever texture is currently bound is used; nothing is bound here.
        float uScale = 1.0F / tW.floatValue();
        float vScale = 1.0F / tH.floatValue();
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Corners go bottom-left, bottom-right, top-right, top-left, with v + vH paired with y + h
        // so the texture's v axis follows the screen's y axis.
        tessellator.func_78374_a(x.doubleValue(), y.doubleValue() + h.doubleValue(), 0.0D, (u.doubleValue()) * uScale, (v.doubleValue() + vH.doubleValue()) * vScale);
        tessellator.func_78374_a(x.doubleValue() + w.doubleValue(), y.doubleValue() + h.doubleValue(), 0.0D, (u.doubleValue() + uW.doubleValue()) * uScale, (v.doubleValue() + vH.doubleValue()) * vScale);
        tessellator.func_78374_a(x.doubleValue() + w.doubleValue(), y.doubleValue(), 0.0D, (u.doubleValue() + uW.doubleValue()) * uScale, (v.doubleValue()) * vScale);
        tessellator.func_78374_a(x.doubleValue(), y.doubleValue(), 0.0D, (u.doubleValue()) * uScale, (v.doubleValue()) * vScale);
        tessellator.func_78381_a();
    }

    /**
     * With u and v at 0 and a span equal to the texture size, the UVs run 0..1, so the whole bound
     * texture is stretched over w by h.
     */
    default void drawTexture(Number x, Number y, Number w, Number h) {
        drawTexture(x, y, 0, 0, w, h, w, h, w, h);
    }

    default void drawTexture(Number x, Number y, Number s) {
        drawTexture(x, y, s, s);
    }

    /**
     * Uses the same font call that splitLines compares against maxW, so widths from here match its
     * wrapping.
     */
    default int strW(String str) {
        return Minecraft.func_71410_x().field_71466_p.func_78256_a(str);
    }

    default void drawAvatar(Number x, Number y, Number size) {
        ZGraphic.pushAttrib();
        int sizeInt = size.intValue();
        // With a texture size of 1 and a UV span of 1, the entire bound texture fills a
        // sizeInt x sizeInt square. The size is cut to an int first. Attributes are pushed and
        // popped around the draw so GL state changes do not leak out.
        drawTexture(x, y, 0, 0, 1F, 1F, sizeInt, sizeInt, 1F, 1F);
        ZGraphic.popAttrib();
    }

    default List<String> splitLines(String str, float maxW) {

        // Words are split on single spaces only, so two spaces in a row yield an empty word that
        // still gets a space appended after it.
        String[] args = str.split(" ");
        StringBuilder builder = new StringBuilder();
        List<String> list = new ArrayList<>();

        FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;

        int comulW = 0, spaceW = fontRenderer.func_78263_a(' ');

        String prevFormatCode = "";

        for (int i = 0; i < args.length; i++) {

            String word = args[i];

            // When a word contains codes found by CMCUtils.findParagraphs, the concatenation of
            // all its matches replaces the codes carried so far. A word with none leaves them
            // unchanged.
            List<String> paragraphs = CMCUtils.findParagraphs(word);

            if (!paragraphs.isEmpty()) {
                prevFormatCode = "";
                for (String p : paragraphs) {
                    prevFormatCode += p;
                }
            }

            // prevFormatCode has already been updated above, so a line that breaks before this
            // word is seeded with any codes found in this word too.
            boolean needSpit = i != 0 && args[i - 1].endsWith("/n");

            int w = fontRenderer.func_78256_a(word);

            // Example with maxW 50, spaceW 4 and three words each 20 wide: the first leaves comulW
            // at 24, the second at 48, and the third sees 48 + 20 = 68 > 50 and starts a new line.
            // The width of the seeded codes is not counted, and a word wider than maxW still goes
            // whole onto its own line.
            if (needSpit || comulW + w > maxW || word.startsWith("/n")) {
                comulW = 0;
                // Every "/n" in the finished line is stripped, including one in the middle of a
                // word that caused no break. Lines keep the space that was added after their last
                // word.
                list.add(builder.toString().replace("/n", ""));
                builder = new StringBuilder(prevFormatCode);
            }

            builder.append(word);

            if (i != args.length - 1) {
                builder.append(" ");
                comulW += spaceW;
            }
            comulW += w;
        }

        list.add(builder.toString().replace("/n", ""));
        // If the very first word is wider than maxW, an empty line is added before it; this
        // removal drops that line.
        list.removeIf(String::isEmpty);
        return list;
    }

    default String splitNumberWithSpaces(Number value) {
        // Digits are grouped from the right over the characters of toString(). The counter starts
        // at -1, so the fourth character from the end is the first to get a space after it. For
        // 1234567 this builds "7", "67", "567", "4 567" and so on, up to "1 234 567". Every
        // character of the string counts toward the groups of three.
        String toString = value.toString();

        String generated = "";

        int c = -1;
        for (int i = 0; i < toString.length(); i++) {

            c++;
            int pos = toString.length() - i - 1;

            if (c == 3) {
                c = 0;
                generated = toString.charAt(pos) + " " + generated;
            } else {
                generated = toString.charAt(pos) + generated;
            }
        }

        return generated;
    }

    default void scissorTest(Number x, Number y, Number w, Number h) {
        Minecraft mc = Minecraft.func_71410_x();
        // GUI coordinates are scaled to framebuffer pixels and y is flipped, because glScissor
        // measures from the bottom-left of the window. With scale factor 2, a func_78328_b value
        // of 240, y = 20 and h = 100, the box starts (240 - 20 - 100) * 2 = 240 pixels up.
        final ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int scaleFactor = resolution.func_78325_e();
        final int xS = x.intValue() * scaleFactor;
        final int yS = (resolution.func_78328_b() - y.intValue() - h.intValue()) * scaleFactor;
        final int wS = w.intValue() * scaleFactor;
        final int hS = h.intValue() * scaleFactor;
        // A zero or negative width or height skips the call and leaves the previous scissor box in
        // place. The box only clips while GL_SCISSOR_TEST is enabled, and this method does not
        // enable it.
        if (wS > 0 && hS > 0) {
            GL11.glScissor(xS, yS, wS, hS);
        }
    }

    default void glColor(Number color) {
        ZGraphic.color(color);
    }

    default void pushAndDraw(Runnable runnable, Number x, Number y) {
        pushAndDraw(runnable, x, y, 0f);
    }

    /**
     * The callback draws relative to (x, y, z). The matrix is popped afterwards so the translation
     * does not reach later drawing.
     */
    default void pushAndDraw(Runnable runnable, Number x, Number y, Number z) {
        ZGraphic.pushMatrix();
        ZGraphic.translate(x.floatValue(), y.floatValue(), z.floatValue());
        runnable.run();
        ZGraphic.popMatrix();
    }

    default void drawStringF(String text, Number x, Number y, Number color, Number size) {
        pushAndDraw(() -> {
            // The scale is applied after the translation, so it acts about the text's own top-left
            // corner: (x, y) stays fixed while the glyphs grow or shrink. A size of exactly 1
            // skips the scale call.
            if (size.doubleValue() != 1) {
                ZGraphic.scale(size.doubleValue(), size.doubleValue(), 1.0);
            }
            Minecraft.func_71410_x().field_71466_p.func_78276_b(text, 0, 0, color.intValue());
        }, x, y);
    }

    default void scissorTest(Rect rect) {
        scissorTest(rect.getX(), rect.getY(), rect.getW(), rect.getH());
    }

    default void drawStringF(String text, Number x, Number y, Number color) {
        drawStringF(text, x, y, color, 1);
    }

    default void drawRectAngled(double fCX, double fCY,
                                double sCX, double sCY,
                                float addU, float width) {
        // The segment from the first point to the second becomes a strip of length w and thickness
        // width. It is laid out unrotated with its centre on the segment's midpoint, then turned
        // about that centre by the segment's angle. For (0,0) to (30,40) with width 4: w = 50, x =
        // -10, y = 18, centre (15, 20), angle about 53.13 degrees.
        Vector2f vec = new Vector2f((float) (sCX - fCX), (float) (sCY - fCY));
        float w = vec.length();

        // Two equal points give length zero, and their direction has no angle, so nothing is
        // drawn.
        if (w > 0) {
            float h = width;

            double x = (sCX + fCX - w) / 2;
            double y = (sCY + fCY - h) / 2;

            // normalise changes vec in place; w was read from it before this.
            vec.normalise();

            double angle = Math.toDegrees(Math.atan2(vec.y, vec.x));

            pushAndDraw(() -> {
                ZGraphic.translate(w / 2, h / 2, 0.0);
                ZGraphic.rotate((float) angle, 0, 0, 1);
                ZGraphic.translate(-(w / 2), -(h / 2), 0.0);

                // The texture size passed is h by h, so u runs from addU / h to (addU + w) / h and
                // addU shifts the pattern along the strip. A 50-long, 4-thick strip spans 12.5 in
                // u.
                drawTexture(0, 0, addU, 0, w, h, w, h, h, h);
            }, x, y);
        }
    }

    /**
     * Uses the same placement as the textured version, but draws through the given gui and fills
     * the strip with three equal bands across its thickness: color, color1, then color again.
     */
    default void drawRectAngled(IGui gui, double fCX, double fCY,
                                double sCX, double sCY,
                                float width, Color color, Color color1) {
        Vector2f vec = new Vector2f((float) (sCX - fCX), (float) (sCY - fCY));
        float w = vec.length();

        if (w > 0) {
            double x = (sCX + fCX - w) / 2;
            double y = (sCY + fCY - width) / 2;

            Vector2f norm = (Vector2f) vec.normalise();
            float angle = (float) Math.toDegrees(Math.atan2(norm.y, norm.x));

            gui.pushAndDraw(() -> {
                ZGraphic.translate(w / 2, width / 2, 0.0);
                ZGraphic.rotate(angle, 0, 0, 1);
                ZGraphic.translate(-w / 2, -width / 2, 0.0);

                float band = width / 3;

                // drawRectF takes right and bottom edges, not a width and height. So the bands are
                // [0,band], [band,2band] and [2band,3band].
                gui.drawRectF(0, 0, w, band, color.getRGB());
                gui.drawRectF(0, band, w, band * 2, color1.getRGB());
                gui.drawRectF(0, band * 2, w, band * 3, color.getRGB());

            }, x, y);
        }
    }

    default void drawRectF(Number left, Number top, Number right, Number bottom, Number color) {

        double l = left.doubleValue();
        double r = right.doubleValue();
        double t = top.doubleValue();
        double b = bottom.doubleValue();

        double swap;

        // After these swaps l holds the larger x and t the larger y, so the corners come out in
        // the same order whichever way the edges were passed. drawRectF(10, 5, 2, 20) ends with l
        // = 10, r = 2, t = 20, b = 5.
        if (l < r) {
            swap = l;
            l = r;
            r = swap;
        }

        if (t < b) {
            swap = t;
            t = b;
            b = swap;
        }

        Tessellator tessellator = Tessellator.field_78398_a;

        ZGraphic.disableTexture2D();
        // Blending is switched on with standard alpha factors and not switched off again. Only
        // texturing is turned back on at the end, and the colour set by glColor stays current for
        // later drawing.
        ZGraphic.enableBlend();
        ZGraphic.tryBlendFuncSeparate(ZGraphic.SourceFactor.SRC_ALPHA,
                ZGraphic.DestFactor.ONE_MINUS_SRC_ALPHA,
                ZGraphic.SourceFactor.ONE,
                ZGraphic.DestFactor.ZERO);

        glColor(color);

        tessellator.func_78382_b();

        tessellator.func_78377_a(l, b, 0.0D);
        tessellator.func_78377_a(r, b, 0.0D);
        tessellator.func_78377_a(r, t, 0.0D);
        tessellator.func_78377_a(l, t, 0.0D);

        tessellator.func_78381_a();

        ZGraphic.enableTexture2D();
    }

    default void drawRectFGradient(Number left, Number top, Number right, Number bottom, Number colStart, Number colEnd) {

        double l = left.doubleValue();
        double r = right.doubleValue();
        double t = top.doubleValue();
        double b = bottom.doubleValue();

        double swap;

        // The same swap as in drawRectF means colStart always lands on the edge with the larger y
        // and colEnd on the edge with the smaller y, whatever the argument order.
        if (l < r) {
            swap = l;
            l = r;
            r = swap;
        }

        if (t < b) {
            swap = t;
            t = b;
            b = swap;
        }


        float a1 = (float)(colStart.intValue() >> 24 & 255) / 255.0F;
        float r1 = (float)(colStart.intValue() >> 16 & 255) / 255.0F;
        float g1 = (float)(colStart.intValue() >> 8 & 255) / 255.0F;
        float b1 = (float)(colStart.intValue() & 255) / 255.0F;

        float a2 = (float)(colEnd.intValue() >> 24 & 255) / 255.0F;
        float r2 = (float)(colEnd.intValue() >> 16 & 255) / 255.0F;
        float g2 = (float)(colEnd.intValue() >> 8 & 255) / 255.0F;
        float b2 = (float)(colEnd.intValue() & 255) / 255.0F;


        // Blending is turned off at the end rather than restored to its previous setting.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);

        GL11.glBlendFunc(770, 771);

        GL11.glShadeModel(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();

        tessellator.func_78369_a(r1, g1, b1, a1);
        tessellator.func_78377_a(r, t, 0.0D);
        tessellator.func_78377_a(l, t, 0.0D);
        tessellator.func_78369_a(r2, g2, b2, a2);
        tessellator.func_78377_a(l, b, 0.0D);
        tessellator.func_78377_a(r, b, 0.0D);
        tessellator.func_78381_a();


        GL11.glShadeModel(GL11.GL_FLAT);

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * drawRectFGradient turned sideways: colLeft on the left edge blends into colRight on the right.
     * A quarter turn maps its local (u, v) to (-v, u) on screen, so the rectangle is drawn as
     * top..bottom by -right..-left, and the start colour's edge lands on the left.
     */
    default void drawRectFGradientHorizontal(Number left, Number top, Number right, Number bottom, Number colLeft, Number colRight) {
        // The push and pop keep the quarter turn from affecting anything drawn after this call.
        GL11.glPushMatrix();
        GL11.glRotated(90, 0, 0, 1);
        drawRectFGradient(top, -right.doubleValue(), bottom, -left.doubleValue(), colLeft, colRight);
        GL11.glPopMatrix();
    }

    default Color color(int r, int g, int b, int a) {
        return new Color(r, g, b, a);
    }

    default int rgba(int r, int g, int b, int a) {
        // Components are shifted without masking, so each must lie in 0..255. rgba(255, 0, 0, 128)
        // is 0x80FF0000, which is negative as an int because alpha occupies the sign bit.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    default int rgb(int r, int g, int b) {
        return rgba(r, g, b, 255);
    }

    default int rgb(String rgb) {
        // Color.decode accepts decimal, "0x", "#" or leading-zero octal forms and throws
        // NumberFormatException for anything else. The resulting colour has full alpha.
        return Color.decode(rgb).getRGB();
    }

    default int rgb(Color color) {
        return color.getRGB();
    }

    default int rgb(Color color, int alpha) {
        // Replaces the colour's own alpha with the given one. Alpha is not masked, so it must lie
        // in 0..255.
        return (alpha << 24) | (color.getRed() << 16) | (color.getGreen() << 8) | color.getBlue();
    }

    default String formatColored(String text, EnumChatFormatting format) {
        // The format's string form is put in front, so the text is rendered in that format.
        return format + text;
    }

    default int rgbInt(int r, int g, int b) {
        // Gives the same result as rgb(r, g, b), with alpha fixed at 0xFF.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    default void drawOutline(Number x, Number y, Number w, Number h, Number color, Number radius, float lineW) {

        final float xF = x.floatValue();
        final float yF = y.floatValue();
        final float wF = w.floatValue();
        final float hF = h.floatValue();
        final float rF = radius.floatValue();

        final int argb = color.intValue();

        // Corners are arcs of radius rF from drawCircleAsLine at twice lineW, centred a quarter of
        // lineW outward from the inner corner centres. Bars then run between the corners along
        // each edge, mostly outside it. The angle ranges follow drawSector's layout: 0..90
        // top-left, 90..180 bottom-left, 180..270 bottom-right, 270..360 top-right.
        drawCircleAsLine(xF + rF - lineW / 4, yF + rF - lineW / 4, rF, lineW * 2, argb, 0, 90);
        drawCircleAsLine(xF + rF - lineW / 4, yF + hF - rF + lineW / 4, rF, lineW * 2, argb, 90, 180);
        drawCircleAsLine(xF + wF - rF + lineW / 4, yF + hF - rF + lineW / 4, rF, lineW * 2, argb, 180, 270);
        drawCircleAsLine(xF + wF - rF + lineW / 4, yF + rF - lineW / 4, rF, lineW * 2, argb, 270, 360);

        drawRectF(xF + rF - lineW / 4, yF - lineW * 2 / 3f, xF + wF - rF + lineW / 3f, yF, argb);
        drawRectF(xF + rF - lineW / 4, yF + hF - lineW / 8, xF + wF - rF + lineW / 4, yF + hF + lineW / 2, argb);

        drawRectF(xF - lineW / 2, yF + rF - lineW / 4, xF, yF + hF - rF + lineW / 4, argb);
        drawRectF(xF + wF, yF + rF - lineW / 4, xF + wF + lineW * 2 / 3f, yF + hF - rF + lineW / 4, argb);
    }

    default void drawOutline(Number x, Number y, Number w, Number h, Number color, Number radius) {
        // Uses a default line width of 1.5.
        drawOutline(x, y, w, h, color, radius, 1.5f);
    }

    default void drawRectRounded(Number x, Number y, Number w, Number h, Number color, Number radius) {

        final float xF = x.floatValue();
        final float yF = y.floatValue();
        final float wF = w.floatValue();
        final float hF = h.floatValue();

        final int argb = color.intValue();

        final float rF = radius.floatValue();

        // When the radius is at least half the height, each end is drawn as a half disc as tall as
        // the rectangle. Otherwise four quarter sectors are drawn plus a cross of rectangles. The
        // middle rectangle covers the full height, and the side ones fill between the corners.
        if (rF * 2 >= hF) {
            // Example: w = 100, h = 20, r = 15 gives hR = 10. Half discs are centred at (x + 10, y
            // + 10) and (x + 90, y + 10), with a middle rectangle from x + 10 to x + 90. The
            // radius itself is not used in this branch.
            final float hR = hF / 2;

            drawSector(xF + hR, yF + hR, hR, argb, 0, 180);

            drawRectF(xF + hR, yF, xF + wF - hR, yF + hF, argb);

            drawSector(xF + wF - hR, yF + hR, hR, argb, 180, 360);

        } else {

            drawSector(xF + rF, yF + rF, rF, argb, 0, 90);
            drawSector(xF + rF, yF + hF - rF, rF, argb, 90, 180);

            drawSector(xF + wF - rF, yF + hF - rF, rF, argb, 180, 270);
            drawSector(xF + wF - rF, yF + rF, rF, argb, 270, 360);

            drawRectF(xF + rF, yF, xF + wF - rF, yF + hF, argb);
            drawRectF(xF, yF + rF, xF + rF, yF + hF - rF, argb);
            drawRectF(xF + wF - rF, yF + rF, xF + wF, yF + hF - rF, argb);
        }
    }

    default void drawRectRoundedGradient(Number x, Number y, Number w, Number h, Number color1, Number color2, Number radius) {

        final float xF = x.floatValue();
        final float yF = y.floatValue();
        final float wF = w.floatValue();
        final float hF = h.floatValue();

        final int rightArgb = color1.intValue();
        final int leftArgb = color2.intValue();

        final float rF = radius.floatValue();

        if (rF * 2 >= hF) {
            final float hR = hF / 2;

            // In the gradient version, the left sectors use color2 and the right ones use color1,
            // and the middle blends from color2 to color1.
            drawSector(xF + hR, yF + hR, hR, leftArgb, 0, 180);

            drawRectFGradientHorizontal(xF + hR, yF, xF + wF - hR, yF + hF, leftArgb, rightArgb);

            drawSector(xF + wF - hR, yF + hR, hR, rightArgb, 180, 360);

        } else {

            drawSector(xF + rF, yF + rF, rF, leftArgb, 0, 90);
            drawSector(xF + rF, yF + hF - rF, rF, leftArgb, 90, 180);

            drawSector(xF + wF - rF, yF + hF - rF, rF, rightArgb, 180, 270);
            drawSector(xF + wF - rF, yF + rF, rF, rightArgb, 270, 360);

            // The side rectangles use the solid end colours, so the horizontal gradient only spans
            // the middle, between the corner centres.
            drawRectFGradientHorizontal(xF + rF, yF, xF + wF - rF, yF + hF, leftArgb, rightArgb);
            drawRectF(xF, yF + rF, xF + rF, yF + hF - rF, leftArgb);
            drawRectF(xF + wF - rF, yF + rF, xF + wF, yF + hF - rF, rightArgb);
        }
    }

    default void drawSector(Number cX, Number cY, Number radius, int color, Number startA, Number endA) {
        // The default step of 6 degrees gives 16 rim points for a 90-degree corner and 61 for a
        // full circle.
        this.drawSector(cX, cY, radius, color, startA, endA, 6);
    }

    default void drawSector(Number cX, Number cY, Number radius, int color, Number startA, Number endA, float step) {

        // The colour is set first and left current, and blending is switched on and not switched
        // off again.
        glColor(color);

        ZGraphic.enableBlend();
        ZGraphic.disableTexture2D();

        Tessellator tessellator = Tessellator.field_78398_a;
        // The strip alternates centre and rim points. Triples such as rim, centre, next rim fill
        // the wedge between adjacent rim points, while triples containing the centre twice are
        // empty.
        tessellator.func_78371_b(GL11.GL_TRIANGLE_STRIP);

        for (double angle = startA.doubleValue(); angle <= endA.doubleValue(); angle += step) {
            double radians = Math.toRadians(angle);
            tessellator.func_78377_a(cX.doubleValue(), cY.doubleValue(), 0f);
            // Angle 0 puts the rim point at (cX, cY - r) and 90 at (cX - r, cY), so increasing
            // angles sweep from the cY - r side towards the cX - r side. The sweep reaches endA
            // only if the span is a whole number of steps.
            tessellator.func_78377_a(cX.doubleValue() - Math.sin(radians) * radius.doubleValue(), cY.doubleValue() - Math.cos(radians) * radius.doubleValue(), 0f);
        }
        tessellator.func_78381_a();

        ZGraphic.enableTexture2D();
    }

    default void drawCircle(double cX, double cY, double radius, int color, float step) {
        drawSector(cX, cY, radius, color, 0, 360, step);
    }

    default void drawCircle(double cX, double cY, double radius, int color) {
        this.drawCircle(cX, cY, radius, color, 6);
    }

    default void drawCircle(double x, double y, double radius, int color, float angleStep, int mask) {

        // Only bit 0x10 of mask is read; when it is set, angleStep is overridden with 6.
        if ((mask & 0x10) != 0) {
            angleStep = 6;
        }

        this.drawCircle(x, y, radius, color, angleStep);
    }

    default void drawCircleAsLine(double cX, double cY, double radius, double lineW, int color, double startA, double endA) {

        ZGraphic.enableBlend();
        // 770 and 771 are the same alpha-blending factors as in drawGradientRect.
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GL11.glBlendFunc(770, 771);

        ZGraphic.disableTexture2D();

        Tessellator tessellator = Tessellator.field_78398_a;
        double angle = startA;

        ZGraphic.lineWidth(lineW);
        tessellator.func_78371_b(GL11.GL_LINE_STRIP);
        glColor(color);

        // A vertex is placed every 0.1 degrees, about 900 for a quarter arc, using the same sine
        // and cosine layout as drawSector. The float step is not exact in binary, so the last
        // vertex may fall just short of endA.
        for (; angle <= endA; angle += 0.1f) {
            double radians = Math.toRadians(angle);
            tessellator.func_78377_a(cX - Math.sin(radians) * radius, cY - Math.cos(radians) * radius, 0f);
        }

        tessellator.func_78381_a();

        // Line width goes back to 1 and texturing back on, rather than to whatever they were
        // before.
        ZGraphic.lineWidth(1f);

        ZGraphic.enableTexture2D();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
    }

    /**
     * Wraps character by character rather than by word: each visible character is measured, and a
     * break comes as soon as the next one would pass maxW, so long words are split partway
     * through. With maxW 10 and characters 6 wide, "abc" becomes "a", "b", "c": after a, 6 + 6 =
     * 12 > 10 breaks before b, and likewise before c.
     */
    default List<String> splitLinesBySymbols(String str, Number maxW) {

        List<String> list = new ArrayList<>();

        String[] args = str.split(" ");
        final StringBuilder lineBuilder = new StringBuilder(str.length());

        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer fontRenderer = mc.field_71466_p;

        int spaceW = fontRenderer.func_78263_a(' ');

        // Fancy codes build up without repeats, while the colour code holds at most one code. Both
        // are replayed at the start of every wrapped line.
        StringBuilder formatFancyCodes = new StringBuilder();

        StringBuilder formatColorCode = new StringBuilder();

        int comulW = 0;

        // Each new line starts with the color and fancy codes active at the break.
        Runnable nextLine = () -> {
            list.add(lineBuilder.toString());
            lineBuilder.setLength(0);
            lineBuilder.append(formatColorCode).append(formatFancyCodes);
        };

        char prev = ' ';

        for (int i = 0; i < args.length; i++) {

            final String word = args[i];
            final char[] chars = word.toCharArray();

            // prev is reset for each word, so a "/" ending one word and an "n" starting the next
            // are not read as a marker. A '§' at the end of a word is dropped without applying a
            // code.
            prev = ' ';

            for (char ch : chars) {

                if (ch == 'n' && prev == '/') {
                    // drop the already appended '/' of the "/n" marker
                    final String substring = lineBuilder.substring(0, lineBuilder.length() - 1);
                    lineBuilder.setLength(0);
                    lineBuilder.append(substring);
                    nextLine.run();
                    comulW = 0;
                } else if (prev == '§') {

                    String code = '§' + String.valueOf(ch);

                    // "§r" clears both carried sets, so lines after it start without any codes.
                    if (code.equals("§r")) {
                        formatFancyCodes.setLength(0);
                        formatColorCode.setLength(0);
                        lineBuilder.append(code);

                    } else if (CMCUtils.fancyCodes.contains(ch)) {

                        // A fancy code that is already active is not appended again. Any other
                        // code is treated as a colour code: it replaces the current one, and is
                        // skipped if it equals it.
                        if (formatFancyCodes.indexOf(String.valueOf(ch)) == -1) {
                            formatFancyCodes.append(code);
                            lineBuilder.append(code);
                        }

                    } else if (!formatColorCode.toString().equals(code)) {
                        formatColorCode.setLength(0);
                        formatColorCode.append(code);
                        lineBuilder.append(code);
                    }
                } else if (ch != '§') {

                    // Width is measured with the active fancy codes in front, so formatting that
                    // changes glyph width is counted. A '§' itself is never appended or measured;
                    // the character after it is applied as a code.
                    int charW = fontRenderer.func_78256_a(formatFancyCodes.toString() + ch);

                    if (comulW + charW > maxW.floatValue()) {
                        nextLine.run();
                        comulW = 0;
                    }

                    lineBuilder.append(ch);

                    comulW += charW;
                }

                prev = ch;
            }

            // A space goes in between words unless the line reduces to empty through
            // EnumChatFormatting.func_110646_a. That way a line just ended by a "/n" marker does
            // not start the next line with a space.
            if (i != args.length - 1 && !EnumChatFormatting.func_110646_a(lineBuilder.toString()).isEmpty()) {
                lineBuilder.append(" ");
                comulW += spaceW;
            }
        }

        list.add(lineBuilder.toString());
        // If the very first character breaks on an empty line, an empty entry is added; this
        // removal drops it.
        list.removeIf(String::isEmpty);

        return list;
    }

}
