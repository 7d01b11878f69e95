/*
 * Item that, when func_77659_a runs for a server-side EntityPlayerMP, sends that player an
 * SPacketOpenGui with id 0 and then returns the inherited result; it also keeps its name for
 * getName.
 */
package ru.quateria.advancedquests.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import ru.quateria.advancedquests.networking.packets.SPacketOpenGui;

public class ItemBook extends ItemBase {
    String name;
    public ItemBook(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn) {
        // Client-side players are not EntityPlayerMP, so the packet goes out only from the server
        // side; on the client the call just falls through to super.
        if(playerIn instanceof EntityPlayerMP) {
            new SPacketOpenGui(0).sendToPlayer(((EntityPlayerMP) playerIn));
        }
        return super.func_77659_a(itemStackIn, worldIn, playerIn);
    }


    public String getName() {
        return name;
    }
}
