// Stand-in for Minecraft 1.7.10's Item (host code, not served by any registry): the item registry holds a
// few vanilla items under their game ids and names.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    static {
        vanilla(7, "bedrock", new Item());
        vanilla(260, "apple", new Item());
        vanilla(264, "diamond", new Item());
        vanilla(325, "bucket", new Item().func_77625_d(16));
        vanilla(326, "water_bucket", new Item().func_77625_d(1));
        vanilla(327, "lava_bucket", new Item().func_77625_d(1));
        vanilla(373, "potion", new Item().func_77625_d(1).func_77627_a(true));
        vanilla(374, "glass_bottle", new Item());
        vanilla(383, "spawn_egg", new Item().func_77627_a(true));
        vanilla(384, "experience_bottle", new Item());
        vanilla(395, "map", new ItemEmptyMap());
    }

    private static void vanilla(int id, String name, Item item) {
        // Here every item goes in the misc tab with its registry name as unlocalized name, unlike
        // Minecraft, where apple and diamond sit in the food and materials tabs and water_bucket
        // is named bucketWater.
        field_150901_e.func_148756_a(id, name, item.func_77655_b(name).func_77637_a(CreativeTabs.field_78026_f));
    }

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private CreativeTabs tab;
    private String unlocalizedName;

    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.func_148757_b(item);
    }

    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    public static Item func_150898_a(Block block) {
        return (Item) field_150901_e.func_82594_a(String.valueOf(Block.field_149771_c.func_148750_c(block)));
    }

    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public Item func_77627_a(boolean subtypes) {
        field_77787_bX = subtypes;
        return this;
    }

    public boolean func_77614_k() {
        return field_77787_bX;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs[] getCreativeTabs() {
        return new CreativeTabs[]{tab};
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public Item func_111206_d(String texture) {
        // The texture name is dropped here; Minecraft stores it for icon registration.
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    @SuppressWarnings("rawtypes")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }
}
