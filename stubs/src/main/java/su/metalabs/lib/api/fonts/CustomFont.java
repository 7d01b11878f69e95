// Stand-in for metalabs lib's CustomFont (a TrueType font for CustomFontRenderer): loads the font
// file through the resource manager, as the game does, and keeps only its size.
package su.metalabs.lib.api.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class CustomFont {
    final int size;

    /** The library's own fonts, whose files ship in its jar and not here. */
    CustomFont(int size) {
        this.size = size;
    }

    public CustomFont(String name, ResourceLocation file, int size) {
        this.size = size;
        try (InputStream in = Minecraft.func_71410_x().func_110442_L().func_110536_a(file).func_110527_b()) {
            Font.createFont(Font.TRUETYPE_FONT, in); // nothing is drawn, so the parsed font is not kept
        } catch (IOException | FontFormatException e) {
            throw new IllegalStateException("font " + name + " could not be loaded", e);
        }
    }
}
