// Stand-in for metalabs lib's CustomFont (a TrueType font for CustomFontRenderer); keeps its size only.
package su.metalabs.lib.api.fonts;

import net.minecraft.util.ResourceLocation;

public class CustomFont {
    final int size;

    public CustomFont(String name, ResourceLocation file, int size) {
        this.size = size;
    }
}
