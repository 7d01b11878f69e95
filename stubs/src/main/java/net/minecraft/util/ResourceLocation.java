// Stand-in for Minecraft 1.7.10's ResourceLocation (host code, not served by any registry).
package net.minecraft.util;

import java.util.Objects;

public class ResourceLocation {
    private final String domain;
    private final String path;

    /**
     * Here an empty domain stays empty and null throws; the game uses "minecraft" for both.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    /** "domain:path", or a path in the "minecraft" domain. */
    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
    }

    public String func_110623_a() {
        return path;
    }

    public String func_110624_b() {
        return domain;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.domain.equals(domain) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, path);
    }
}
