// Stand-in for LWJGL 2.9.3's GL12 (the OpenGL renderer): the one constant used.
package org.lwjgl.opengl;

public class GL12 {
    public static final int GL_RESCALE_NORMAL = 0x803A;
}
