/*
 * An image that binds its texture, draws a region, and reports its texture reference.
 */
package ru.quateria.advancedquests.client.img;

import ru.quateria.advancedquests.client.gui.lib.IGui;

public interface IGlImage extends IGui {
    void bind();
    void draw(Number x, Number y, Number u, Number v, Number uW, Number vH, Number w, Number h, Number tW, Number tH);
    int getRefImg();
}
