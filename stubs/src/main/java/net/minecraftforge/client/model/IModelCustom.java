// Stand-in for Forge 1.7.10's IModelCustom (a loaded model).
package net.minecraftforge.client.model;

public interface IModelCustom {
    /**
     * Forge's interface also has renderPart and renderOnly.
     */
    void renderAll();
}
