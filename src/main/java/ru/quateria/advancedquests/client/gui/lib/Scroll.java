/*
 * Implements a vertical scroll bar whose offset, scroll, runs from 0 to the content height minus
 * the track height. Subclasses supply the content height, the track and wheel rectangles, and the
 * drawing. This class turns drags and wheel events into offset changes and clamps every change.
 * Drags are measured between successive draws, and wheel handling uses the mouse position from the
 * last draw.
 */
package ru.quateria.advancedquests.client.gui.lib;

import org.lwjgl.input.Mouse;

import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;

public abstract class Scroll implements IGui, IGuiPart{

    protected boolean isDown = false;
    protected int lmx = 0, lmy = 0;
    public double scroll = 0;

    @Override
    public final void draw(int mx, int my) {
        IGuiPart.super.draw(mx, my);

        // A drag is applied from the mouse movement since the previous draw, so draw must run each
        // frame while the button is held.
        if (this.isDown) {
            int dx = mx - lmx;
            int dy = my - lmy;
            moveByDrag(dx, dy);
        }

        Pair<Float, Float> dim = mathYAndH();
        drawScroll(mx, my, dim.first, dim.second);

        lmx = mx;
        lmy = my;
    }

    public Pair<Float, Float> mathYAndH() {
        Rect rect = getClickedRect();

        float maxScroll = maxScroll();
        // The thumb is the visible fraction of the content, at least 10% of the track. For a 150
        // track and 600 of content: 0.25, a 37.5 thumb and a max offset of 450. An offset of 225
        // then puts the thumb at 225/450 x 112.5 = 56.25.
        float percentsH = Math.max(0.1F, Math.min(1F, maxScroll == 0 ? 1 : (float) rect.h / fullScrollingSize()));

        if (percentsH > 0) {
            float h = (float) (rect.h * percentsH);
            float h4Y = (float) (rect.h - h);

            // Nothing to scroll: keep the thumb at the top instead of dividing by zero
            float y = maxScroll == 0 ? 0 : (float) (scroll / maxScroll * h4Y);

            if (reversedY()) {
                y = (float) (rect.h - y - h);
            }

            return new Pair<>(y, h);
        }

        return new Pair<>(0F, 0F);
    }

    protected abstract float fullScrollingSize();

    protected abstract void drawScroll(int mx, int my, float scrollY, float scrollH);

    public void moveByDrag(int dx, int dy) {
        if (dy != 0) {
            Rect rect = getClickedRect();
            // One pixel of drag moves the offset by content height over track height, which is 4
            // in the 150/600 example.
            double toAdd = (dy / rect.h) * fullScrollingSize();

            addScroll(toAdd);
        }
    }

    public int scrollMultiplayer() {
        return 5;
    }

    @Override
    public boolean mouseInput() {
        if (over(lmx, lmy) || getWheelScrollingRect().contains(lmx, lmy)) {
            int dWheel = Mouse.getEventDWheel();
            if (dWheel != 0) {
                Rect rect = getClickedRect();
                float sign = Math.signum(dWheel);
                // Each wheel notch moves the offset by 5 times that ratio, 20 in the example.
                // Wheel up gives a positive delta and so lowers the offset.
                double toAdd = sign * scrollMultiplayer() * fullScrollingSize() / rect.h;

                addScroll(-toAdd);
                return true;
            }
        }

        return IGuiPart.super.mouseInput();
    }

    public void addScroll(Number amount) {
        // Skipped only when both are zero. addScroll(0) on a non-zero offset just re-clamps it.
        if (amount.floatValue() != 0 || scroll != 0) {
            double toAdd = reversedY() ? -amount.doubleValue() : amount.doubleValue();
            scroll += toAdd;

            if (scroll < 0)
                scroll = 0;
            if (scroll > maxScroll()) {
                scroll = maxScroll();
            }
        }
    }

    @Override
    public boolean click(int mx, int my) {
        if (over(mx, my)) {
            this.isDown = true;
            return true;
        }

        return IGuiPart.super.click(mx, my);
    }

    @Override
    public boolean release(int mx, int my) {
        // Any release ends the drag, but the release counts as consumed only over the track.
        this.isDown = false;
        return over(mx, my);
    }

    @Override
    public boolean over(int mx, int my) {
        return getClickedRect().contains(mx, my);
    }

    public abstract Rect getWheelScrollingRect();

    public abstract Rect getClickedRect();

    public boolean reversedY() {
        return false;
    }

    public float maxScroll() {
        Rect rect = getClickedRect();
        int rectH = (int) rect.h;

        float subs = fullScrollingSize() - rectH;

        // Content shorter than the track gives 0, never a negative maximum.
        return subs < 0 ? 0 : subs;
    }
}
