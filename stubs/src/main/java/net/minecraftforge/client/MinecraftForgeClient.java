// Stand-in for Forge 1.7.10's MinecraftForgeClient: keeps the item renderers.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> renderers = new HashMap<>();

    public static void registerItemRenderer(Item item, IItemRenderer renderer) {
        renderers.put(item, renderer);
    }

    public static IItemRenderer getItemRenderer(ItemStack item, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = renderers.get(item.func_77973_b());
        return renderer != null && renderer.handleRenderType(item, type) ? renderer : null;
    }
}
