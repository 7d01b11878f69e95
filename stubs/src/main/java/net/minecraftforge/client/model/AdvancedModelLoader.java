// Stand-in for Forge 1.7.10's AdvancedModelLoader: loads Wavefront models.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class AdvancedModelLoader {
    public static IModelCustom loadModel(ResourceLocation resource) {
        // Any suffix loads as Wavefront; Forge rejects unknown suffixes.
        return new WavefrontObject(resource);
    }
}
