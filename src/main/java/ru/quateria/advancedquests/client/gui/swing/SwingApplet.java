/*
 * Base frame for editor windows run through SwingRunner: subclasses build their content in init,
 * and afterStart then sets the fixed size from the constructor, centers the frame on screen and
 * requests focus.
 */
package ru.quateria.advancedquests.client.gui.swing;

import javax.swing.JFrame;

import ru.quateria.advancedquests.utils.Pair;

public abstract class SwingApplet extends JFrame {
    protected final int width;
    protected final int height;

    public SwingApplet(String headline, Pair<Integer, Integer> size) {
        super(headline);
        width = size.getFirst();
        height = size.getSecond();
    }

    public void init() {}
    public void afterStart() {
        setSize(width, height);
        setLocationRelativeTo(null);
        requestFocus();
    }
    public abstract boolean isValidMc();
    public abstract void onClose();
}
