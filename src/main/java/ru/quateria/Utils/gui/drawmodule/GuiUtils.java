package ru.quateria.Utils.gui.drawmodule;

import org.lwjgl.opengl.GL11;

public class GuiUtils {

    /** rgb is 0xRRGGBB; alpha runs from 0 to 1, so (0xFFFFFF, 1) is opaque white. */
    public static void renderColor(int rgb, float alpha) {
        // Any top byte of rgb is ignored; alpha comes only from the parameter.
        GL11.glColor4f((rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f, alpha);
    }
}
