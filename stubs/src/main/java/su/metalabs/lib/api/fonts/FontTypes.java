// Stand-in for metalabs lib's FontTypes (the fonts it ships).
package su.metalabs.lib.api.fonts;

public class FontTypes {
    public static final CustomFont minecraftFive = new CustomFont(30);
}
