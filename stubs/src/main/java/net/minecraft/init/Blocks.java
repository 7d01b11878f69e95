// Stand-in for Minecraft 1.7.10's Blocks (host code, not served by any registry).
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150350_a = (Block) Block.field_149771_c.func_82594_a("air");
    public static final Block field_150357_h = (Block) Block.field_149771_c.func_82594_a("bedrock");
}
