/*
 * Case item whose identity lives in a "case" NBT string: the display name is that string followed
 * by " кейс", and the creative list holds one stack per case name that CaseItemHandlerClient
 * knows. RenderCase and ContainerFake read the same tag to choose a texture and the stored
 * contents.
 */
package ru.quateria.advancedquests.items.cases;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import ru.quateria.Utils.NBTUtils;
import ru.quateria.advancedquests.References;

public class ItemCase extends Item {

    /**
     * Each instance registers itself with GameRegistry under name inside the constructor; texture
     * is a separate string, used only for the "advancedquests:" path.
     */
    public ItemCase(String name, String texture, int stackSize) {
        this.func_77655_b(name);
        this.func_111206_d("advancedquests:" + texture);
        this.func_77637_a(References.TAB);
        func_77625_d(stackSize);
        GameRegistry.registerItem(this, name);
    }

    @Override
    public void func_77663_a(ItemStack itemStack, World world, Entity entity, int slot, boolean isSelected) {
        super.func_77663_a(itemStack, world, entity, slot, isSelected);
    }

    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {
        super.func_77624_a(itemStack, player, list, advanced);
    }

    public String getNameByCase(ItemStack stack) {
        NBTTagCompound nbtTagCompound = NBTUtils.getNbt(stack);
        String caseName = nbtTagCompound.func_74779_i("case");
        // A tag value of "gold" gives the name "gold кейс".
        return caseName + " кейс";
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return getNameByCase(stack);
    }

    public CaseRarity getCaseRarity(int rarityID) {
        // Indexes by ordinal, 0 for COMMON up to 3 for LEGEND; any other value throws
        // ArrayIndexOutOfBoundsException.
        return CaseRarity.values()[rarityID];
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        // Driven by client-side data only: an empty map shows no case stacks, and each stack has
        // count 1 and damage 0.
        for(String caseName : CaseItemHandlerClient.getInstance().caseRarityInfo.keySet()) {
            ItemStack stack = new ItemStack(item, 1, 0);
            NBTTagCompound tag = NBTUtils.getNbt(stack);
            tag.func_74778_a("case", caseName);
            list.add(stack);
        }
    }
}
