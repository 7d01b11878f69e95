/*
 * Holds one image's pixels in memory and turns them into a texture on first use. The constructor
 * copies the pixels. The first bind passes id, size and pixels to the TextureUtil calls, drops the
 * pixel array, and then binds the id. WHITE is the shared placeholder the loader returns.
 */
package ru.quateria.advancedquests.client.img;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.texture.TextureUtil;

import ru.quateria.advancedquests.utils.client.ZGraphic;

public class GLImageSolo implements IGlImage {
    /**
     * -1 marks pixels that have not been uploaded, and getRefImg returns -1 until the first bind.
     */
    private int id;
    public static final GLImageSolo WHITE;

    static {
        final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_4BYTE_ABGR);
        final Graphics2D graphics = image.createGraphics();
        graphics.setPaint(Color.WHITE);
        graphics.fillRect(0, 0,1000, 1000);
        graphics.dispose();
        WHITE = new GLImageSolo(image);
        image.flush();
    }

    private int w;
    private int h;
    private int[] data;

    public GLImageSolo(final BufferedImage source) {
        id = -1;
        w = source.getWidth();
        h = source.getHeight();
        // Rows are stored one after another with scan width w, so pixel (x, y) is at index y*w +
        // x. A 100 by 100 image gives 10000 ints.
        data = source.getRGB(0, 0, w, h, new int[w * h], 0, w);
    }

    @Override
    public void bind() {
        if (id == -1) {
            id = TextureUtil.func_110996_a();
            TextureUtil.func_110991_a(id, w, h);
            TextureUtil.func_110988_a(id, data, w, h);
            data = null;
        }
        ZGraphic.bindTexture(id);
    }

    @Override
    public void draw(Number x, Number y, Number u, Number v, Number uW, Number vH, Number w, Number h, Number tW, Number tH) {
        bind();
        drawTexture(x, y, u, v, uW, vH, w, h, tW, tH);
    }

    @Override
    public int getRefImg() {
        return id;
    }
}
