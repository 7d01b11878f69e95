// Stand-in for metalabs lib's CustomFontRenderer: draws nothing, measures half the size per visible char.
package su.metalabs.lib.api.fonts;

public class CustomFontRenderer {
    public static void drawString(CustomFont font, String text, float x, float y, float size, int color,
                                  PlaceType place, boolean shadow, boolean unused) {}

    public static float getStringWidth(CustomFont font, String text, int size) {
        return text.replaceAll("\u00a7.", "").length() * size / 2f;
    }

    public static int getStringHeight(CustomFont font, String text, int unused, int size) {
        return size;
    }

    public static int getStringHeight(CustomFont font, String text) {
        return font.size;
    }
}
