// Stand-in for Forge 1.7.10's WavefrontObject: reads the .obj resource (it must exist), draws nothing.
package net.minecraftforge.client.model.obj;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

public class WavefrontObject implements IModelCustom {
    public WavefrontObject(ResourceLocation resource) {
        try (InputStream in = Minecraft.func_71410_x().func_110442_L().func_110536_a(resource).func_110527_b()) {
            // Not parsed: a malformed file loads here, where Forge throws.
            in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException("IO Exception reading model " + resource, e);
        }
    }

    @Override
    public void renderAll() {}
}
