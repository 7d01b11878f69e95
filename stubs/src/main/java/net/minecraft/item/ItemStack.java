// Stand-in for Minecraft 1.7.10's ItemStack (host code, not served by any registry).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private final Item item;
    private int damage;

    public ItemStack(Block block) {
        this(Item.func_150898_a(block));
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = Math.max(damage, 0);
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = Item.func_150899_d(tag.func_74765_d("id"));
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
        if (tag.func_150297_b("tag", 10)) stack.field_77990_d = tag.func_74775_l("tag");
        return stack;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) Item.func_150891_b(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d);
        return tag;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int damage) {
        this.damage = Math.max(damage, 0);
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public boolean func_77981_g() {
        return item.func_77614_k();
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack part = func_77946_l();
        part.field_77994_a = amount;
        field_77994_a -= amount;
        return part;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && damage == other.damage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }

    /** The "display" tag's "Name" if set, else the item's name for this stack. */
    public String func_82833_r() {
        NBTTagCompound display = field_77990_d == null ? null : field_77990_d.func_74775_l("display");
        return display != null && display.func_150297_b("Name", 8) ? display.func_74779_i("Name") : item.func_77653_i(this);
    }
}
