/*
 * Keeps an ordered list of GUI parts and routes drawing and input to them. Drawing runs in reverse
 * of the order parts were added, so the first-added part is drawn last, on top. Input runs in
 * added order and stops at the first part that returns true. That part is returned, and null means
 * no part consumed the event.
 */
package ru.quateria.advancedquests.client.gui.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuiOperator implements IGui {

    /**
     * For this many milliseconds after the last addPart, presses are ignored. A release counts
     * only once a press has got through since then.
     */
    public static final int TIME_SINCE_CAN_CLICK = 250;
    private boolean hasAfterInitClick = false;
    private final List<IGuiPart> guiParts = new ArrayList<>();
    private long timeLastInit = System.currentTimeMillis();


    /**
     * Drops the parts without calling onClose on them.
     */
    public void initGui() {
        guiParts.clear();
    }

    public <T extends IGuiPart> T addPart(T part) {
        guiParts.add(part);
        part.onAdded();
        timeLastInit = System.currentTimeMillis();
        this.hasAfterInitClick = false;
        return part;
    }


    public void close() {
        for (IGuiPart part : guiParts) {
            part.onClose();
        }
    }

    public void drawParts(int mouseX, int mouseY) {
        List<IGuiPart> reversed = new ArrayList<>(guiParts);
        Collections.reverse(reversed);

        for (IGuiPart part : reversed) {
            part.draw(mouseX, mouseY);
        }
    }

    public IGuiPart mouseInput() {
        for (IGuiPart part : guiParts) {
            if (part.mouseInput()) {
                return part;
            }
        }

        return null;
    }

    public IGuiPart mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Example: after a part is added at time t, a press at t+200 returns null, so the caller
        // handles it itself.
        if (System.currentTimeMillis() - timeLastInit > TIME_SINCE_CAN_CLICK) {
            hasAfterInitClick = true;
            for (IGuiPart part : guiParts) {
                if (part.click(mouseX, mouseY)) {
                    return part;
                }
            }
        }

        return null;
    }

    public IGuiPart mouseReleased(int mouseX, int mouseY, int state) {
        if (hasAfterInitClick && System.currentTimeMillis() - timeLastInit > TIME_SINCE_CAN_CLICK) {
            for (IGuiPart part : guiParts) {
                if (part.release(mouseX, mouseY)) {
                    return part;
                }
            }
        }

        return null;
    }

    public IGuiPart keyTyped(char typedChar, int keyCode) {
        for (IGuiPart part : guiParts) {
            if (part.typed(typedChar, keyCode)) {
                return part;
            }
        }

        return null;
    }
}
