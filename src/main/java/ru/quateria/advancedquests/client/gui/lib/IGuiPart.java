/*
 * Callbacks for one part of a screen. Every default does nothing and returns false, meaning the
 * event was not consumed.
 */
package ru.quateria.advancedquests.client.gui.lib;

import net.minecraft.client.Minecraft;

public interface IGuiPart {

    default void onAdded() {

    }

    default void onClose() {
    }

    default void draw(int mx, int my) {

    }

    default boolean click(int mx, int my) {
        return false;
    }

    default boolean release(int mx, int my) {
        return false;
    }

    default boolean mouseInput() {
        return false;
    }

    default boolean over(int mx, int my) {
        return false;
    }


    default boolean typed(char c, int keyCode) {
        return false;
    }

    default Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    /**
     * Seconds per frame, taken from the frame counter; 60 fps gives about 0.0167. The result is 0
     * when the counter is 0.
     */
    default float getDeltaFrameTime() {
        int fps = Minecraft.field_71470_ab;
        if (fps == 0)
            return 0;
        return (1.f / fps);
    }
}
