// Stand-in for Minecraft 1.7.10's Block (host code, not served by any registry): only air and bedrock.
package net.minecraft.block;

import net.minecraft.util.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    static {
        field_149771_c.func_148756_a(0, "air", new Block());
        field_149771_c.func_148756_a(7, "bedrock", new Block());
    }
}
