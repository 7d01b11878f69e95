/*
 * Something with a width and height that draws itself at a given position.
 */
package ru.quateria.advancedquests.utils.client;

public abstract class DrawableElement {
    public abstract float getWidth();
    public abstract float getHeight();

    public abstract void draw(float posX, float posY, int mouseX, int mouseY);
}
