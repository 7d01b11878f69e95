/*
 * Draws a texture in a float rectangle, brighter while the mouse is over it, and calls its handler
 * when the mouse is released inside it.
 */
package ru.quateria.advancedquests.client.gui.lib;

import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.utils.Rect;

public class PartButtonTexture implements IGui, IGuiPart {


    /**
     * Public and mutable. The hit rectangle is rebuilt from these on every call, so moving the
     * button needs no other update.
     */
    public float
            x, y,
            w, h;

    private final ResourceLocation texture;
    private final ClickHandler click;

    public PartButtonTexture(float x, float y, float w, float h, ResourceLocation texture, ClickHandler click) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.texture = texture;
        this.click = click;
    }

    @Override
    public void draw(int mx, int my) {
        IGuiPart.super.draw(mx, my);
        glColor(over(mx, my) ? 0xFFFFFFFF : 0xAAAAAAAA);
        mc().func_110434_K().func_110577_a(this.texture);
        drawTexture(x, y, w, h);
    }

    /**
     * Fires on release, not on press, and consumes the release so later parts do not see it.
     */
    @Override
    public boolean release(int mx, int my) {
        if (getRect().contains(mx, my)) {
            click.onClick(this);
            return true;
        }

        return IGuiPart.super.release(mx, my);
    }

    @Override
    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    public Rect getRect() {
        return new Rect(x, y, w, h);
    }


    @FunctionalInterface
    public interface ClickHandler {
        void onClick(PartButtonTexture button);
    }
}
