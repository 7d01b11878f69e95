/*
 * Records the wrapped Wavefront model into one GL display list the first time it is drawn, then
 * replays that list on every later draw; list holds -1 until then.
 */
package ru.quateria.Utils.model;

import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

/**
 * Renders a Wavefront model through a display list compiled on the first renderAll.
 */
public class ModelWrapperDisplayList implements IModelCustom {

    private final WavefrontObject model;
    private int list = -1;

    public ModelWrapperDisplayList(WavefrontObject model) {
        this.model = model;
    }

    @Override
    public void renderAll() {
        if (list == -1) {
            list = GL11.glGenLists(1);
            // GL_COMPILE records the model without drawing it, so the glCallList below also draws
            // the first frame.
            GL11.glNewList(list, GL11.GL_COMPILE);
            model.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(list);
    }
}
