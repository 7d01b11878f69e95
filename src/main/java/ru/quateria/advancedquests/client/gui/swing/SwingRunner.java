/*
 * Keeps at most one open editor window. Setting a new applet first closes the current one
 * (onClose, hide, dispose) and then opens the new one (init, show, afterStart). mcTick clears it
 * when isValidMc returns false or when the game flag it reads is false.
 */
package ru.quateria.advancedquests.client.gui.swing;

import net.minecraft.client.Minecraft;

public class SwingRunner {
    private static SwingApplet currentApplet = null;

    public static void setCurrentApplet(final SwingApplet value) {
        if (currentApplet != null) {
            closeApplet(currentApplet);
        }
        currentApplet = value;
        if (currentApplet != null) {
            openApplet(currentApplet);
        }
    }
    public static void mcTick() {
        if (currentApplet == null || !currentApplet.isValidMc() || !Minecraft.func_71410_x().field_71425_J) {
            setCurrentApplet(null);
        }
    }

    private static void openApplet(final SwingApplet applet) {
        applet.init();
        applet.setVisible(true);
        applet.afterStart();
    }
    private static void closeApplet(final SwingApplet applet) {
        applet.onClose();
        applet.setVisible(false);
        applet.dispose();
    }

    public static SwingApplet getCurrentApplet() {
        return currentApplet;
    }
}
