/*
 * Lazily created singleton that draws a category's images onto the quest pane. drawAll snapshots
 * the category's images with depth testing disabled and advances an accumulated render time.
 * drawImage places each image relative to the centre of the given rect, applying scale and pan
 * offsets, and records its on-screen rect in PartQuestPane.imagesRects. It then binds the texture
 * from AsyncImageLoader and draws it.
 */
package ru.quateria.advancedquests.client.gui.quests;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.Minecraft;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.ZGraphic;

public class ImagesRenderer implements IGui{
    private static ImagesRenderer INSTANCE;

    public static ImagesRenderer getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ImagesRenderer();
        }
        return INSTANCE;
    }

    /**
     * Accumulated render time in seconds, advanced once per drawAll call.
     */
    public float renderTimeCummul = 0f;

    private ImagesRenderer(){
    }

    /**
     * Copies the values into a new HashSet, so the loop does not iterate over the category's own
     * map.
     */
    public Set<Image> getConcurrentImagesCollection(Category category){
        return Sets.newHashSet(category.getImages().values());
    }

    public void drawAll(Category category, Rect rect, float scale, double addX, double addY, int mouseX, int mouseY){
        ZGraphic.disableDepth();
        // Adds one frame's duration from the FPS counter, e.g. about 0.0167 at 60 FPS; it is
        // skipped at 0 FPS to avoid dividing by zero.
        if(Minecraft.field_71470_ab != 0) renderTimeCummul += 1.0f / Minecraft.field_71470_ab;
        Set<Image> images = getConcurrentImagesCollection(category);
        for(Image image : images){
            drawImage(category, image, rect, scale, addX, addY, mouseX, mouseY);
        }
        ZGraphic.enableDepth();
    }

    public final void drawImage(final Category cat, final Image image, final Rect rect, final float scale,
                                final double addX, final double addY, final int mx, final int my){
        Pair<Double, Double> pos = image.getPos();
        Pair<Double, Double> size = image.getSize();
        // Position is an offset from the rect centre: a centre of 100, pos 10, scale 2 and addX 5
        // give cx = 125.
        double cx = rect.getX() + rect.getW() / 2 + pos.getFirst() * scale + addX;
        double cy = rect.getY() + rect.getH() / 2 + pos.getSecond() * scale + addY;
        double w = size.getFirst() * scale;
        double h = size.getSecond() * scale;
        Rect imageRect = new Rect(cx - w / 2, cy - h / 2, w, h);

        // Puts the computed screen rect, with its image, into PartQuestPane's shared map.
        PartQuestPane.imagesRects.put(imageRect, image);

        ZGraphic.enableBlend();
        pushAndDraw(() -> {
            final String ico = image.getImageURL();

            // Images being moved in the editor are tinted dark grey; all others are drawn at full
            // white.
            int color = EditorVars.currentMoving.contains(image) ? 0xFF333333 : 0xFFFFFFFF;
            glColor(color);
            AsyncImageLoader.getOrLoadImage(ico, null).bind();
            drawTexture(cx - w / 2, cy - h / 2, w, h);
            ZGraphic.enableBlend();
        }, 0, 0, 1);
    }
}
