// Stand-in for metalabs lib's PlaceType (text alignment).
package su.metalabs.lib.api.fonts;

public enum PlaceType { DEFAULT, LEFT, CENTERED, ALIGN_CENTER }
