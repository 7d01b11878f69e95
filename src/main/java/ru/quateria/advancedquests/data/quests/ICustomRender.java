/*
 * Supplies a display stack for a given alpha; custom rendering defaults to enabled.
 */
package ru.quateria.advancedquests.data.quests;

import net.minecraft.item.ItemStack;

public interface ICustomRender {

    ItemStack getIcoForDisplay(float alpha);

    default boolean canCustomRender() {
        return true;
    }
}
