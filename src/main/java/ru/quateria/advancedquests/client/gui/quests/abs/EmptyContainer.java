/*
 * Gives the quest screens one shared Container with no slots. Transfers and slot clicks both
 * return null, and slot updates are forwarded to a container held by the client player.
 */
package ru.quateria.advancedquests.client.gui.quests.abs;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class EmptyContainer extends Container {
    public static final EmptyContainer INSTANCE = new EmptyContainer();

    private EmptyContainer(){}

    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_75141_a(int id, ItemStack stack){
        Minecraft.func_71410_x().field_71439_g.field_71069_bz.func_75141_a(id, stack);
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    public ItemStack func_75144_a(int slotId, int clickedButton, int mode, EntityPlayer player) {
        return null;
    }
}
