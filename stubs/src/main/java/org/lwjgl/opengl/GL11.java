// Stand-in for LWJGL 2.9.3's GL11 (the OpenGL renderer): constants and calls that draw nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_LINE_STRIP = 0x3, GL_TRIANGLE_STRIP = 0x5, GL_STENCIL_BUFFER_BIT = 0x400,
            GL_LINE_SMOOTH = 0xB20, GL_DEPTH_TEST = 0xB71, GL_ALPHA_TEST = 0xBC0, GL_BLEND = 0xBE2,
            GL_SCISSOR_TEST = 0xC11, GL_LINE_SMOOTH_HINT = 0xC52, GL_TEXTURE_2D = 0xDE1, GL_NICEST = 0x1102,
            GL_COMPILE = 0x1300, GL_FLAT = 0x1D00, GL_SMOOTH = 0x1D01, GL_ALL_ATTRIB_BITS = 0xFFFFF;
    /**
     * Texture and list names share this one counter, unlike OpenGL's separate name spaces.
     */
    private static int names;

    public static int glGenTextures() { return ++names; }
    /**
     * With names at 2, a range of 3 reserves 3 to 5 and returns 3; a range of 0 returns 3, where
     * OpenGL returns 0.
     */
    public static int glGenLists(int range) { names += range; return names - range + 1; }
    public static void glNewList(int list, int mode) {}
    public static void glEndList() {}
    public static void glCallList(int list) {}
    public static void glBindTexture(int target, int texture) {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glHint(int target, int mode) {}
    public static void glShadeModel(int mode) {}
    public static void glBlendFunc(int src, int dst) {}
    public static void glClear(int mask) {}
    public static void glScissor(int x, int y, int w, int h) {}
    public static void glLineWidth(float width) {}
    public static void glColor3f(float r, float g, float b) {}
    public static void glColor4f(float r, float g, float b, float a) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glTranslated(double x, double y, double z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glScaled(double x, double y, double z) {}
    public static void glRotated(double angle, double x, double y, double z) {}
}
