/*
 * Base item that passes References.TAB, the given name and an "advancedquests:"-prefixed copy of
 * it to inherited calls.
 */
package ru.quateria.advancedquests.item;

import net.minecraft.item.Item;

import ru.quateria.advancedquests.References;

public class ItemBase extends Item {
    public ItemBase(String name) {
        this.func_77637_a(References.TAB);
        func_77655_b(name);
        func_111206_d("advancedquests:" + name);
    }

}
