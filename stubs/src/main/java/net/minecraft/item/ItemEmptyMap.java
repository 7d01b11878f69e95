// Stand-in for Minecraft 1.7.10's ItemEmptyMap (host code, not served by any registry).
package net.minecraft.item;

public class ItemEmptyMap extends Item {
}
