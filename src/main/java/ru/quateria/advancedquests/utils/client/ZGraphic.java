/*
 * Wraps single GL11 calls: capability toggles, matrix and attribute push and pop, transforms,
 * color, line width, texture binding, and separate blend factors set through OpenGlHelper. Every
 * method is static and acts on the GL context that is current on the calling thread, so these
 * calls belong on the render thread. GL needs each push to be matched by a pop of the same kind.
 */
package ru.quateria.advancedquests.utils.client;

import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.opengl.GL11;

/**
 * Static shortcuts for the GL state the GUI code toggles.
 */
public class ZGraphic {

    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void enableTexture2D() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public static void disableTexture2D() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    public static void enableDepth() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepth() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void enableScissor() {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
    }

    public static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void pushAttrib() {
        // Saves every attribute group, so popAttrib restores the enable flags, color, blend state
        // and line width set in between.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
    }

    public static void popAttrib() {
        GL11.glPopAttrib();
    }

    public static void translate(double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void scale(double x, double y, double z) {
        GL11.glScaled(x, y, z);
    }

    public static void rotate(double angle, double x, double y, double z) {
        GL11.glRotated(angle, x, y, z);
    }

    /** Packed ARGB, e.g. 0x80FF0000 is half-transparent red. */
    public static void color(Number argb) {
        // longValue accepts both int and long arguments. The int 0x80FF0000 is negative and
        // sign-extends, but the shifts and masks still give alpha 128, red 255, green 0 and blue
        // 0.
        long c = argb.longValue();
        GL11.glColor4f((c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f, (c >> 24 & 255) / 255f);
    }

    public static void lineWidth(double width) {
        GL11.glLineWidth((float) width);
    }

    public static void bindTexture(int id) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    public static void tryBlendFuncSeparate(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {
        // Color and alpha get separate factors. For example, (SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE,
        // ZERO) blends color by source alpha and writes the source alpha unchanged.
        OpenGlHelper.func_148821_a(src.value, dst.value, srcAlpha.value, dstAlpha.value);
    }

    public enum SourceFactor {
        /**
         * Each value is the GL enum number of the factor it names.
         */
        ZERO(0), ONE(1), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771);

        public final int value;

        SourceFactor(int value) {
            this.value = value;
        }
    }

    public enum DestFactor {
        /**
         * Has the same values as SourceFactor but is a separate type, so the compiler rejects a
         * source factor passed where a destination factor belongs.
         */
        ZERO(0), ONE(1), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771);

        public final int value;

        DestFactor(int value) {
            this.value = value;
        }
    }
}
