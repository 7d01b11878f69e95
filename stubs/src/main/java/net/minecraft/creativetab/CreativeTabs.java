// Stand-in for Minecraft 1.7.10's CreativeTabs with Forge's (String) constructor (host code, not served by
// any registry).
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.init.Items;
import net.minecraft.item.Item;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc") {
        @Override
        public Item func_78016_d() {
            return Items.field_151133_ar;
        }
    };

    /**
     * The label is ignored here; the real class stores it.
     */
    public CreativeTabs(String label) {
        field_78032_a = Arrays.copyOf(field_78032_a, field_78032_a.length + 1);
        field_78032_a[field_78032_a.length - 1] = this;
    }

    public abstract Item func_78016_d();
}
