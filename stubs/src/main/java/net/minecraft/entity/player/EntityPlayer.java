// Stand-in for Minecraft 1.7.10's EntityPlayer with Forge's openGui (host code, not served by any registry).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** The player's own inventory screen container: slot i is inventory slot i. */
    public Container field_71069_bz;
    public Container field_71070_bA;
    public int field_71068_ca;
    public int field_71067_cb;
    public float field_71106_cc;
    private final GameProfile field_146106_i;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        field_146106_i = profile;
        field_96093_i = profile.getId();
        // Minecraft's ContainerPlayer has 45 slots, with crafting and armour slots first and the
        // hotbar last, so slot i is not inventory slot i there.
        field_71069_bz = field_71070_bA = new Container() {
            {
                for (int i = 0; i < 36; i++) func_75146_a(new Slot(field_71071_by, i, 0, 0));
            }

            @Override
            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        };
        constructed();
    }

    /** The client's player when it plays as this player (same name), else null. */
    static EntityPlayer clientOf(EntityPlayer player) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        return client != null && client.func_70005_c_().equals(player.func_70005_c_()) ? client : null;
    }

    public GameProfile func_146103_bH() {
        return field_146106_i;
    }

    @Override
    public String func_70005_c_() {
        return field_146106_i.getName();
    }

    @Override
    public void func_145747_a(IChatComponent message) {
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return false;
    }

    /**
     * The randomly flag is ignored and the item appears at the player's feet without motion,
     * unlike Minecraft, which spawns it near eye height and throws it forward or scatters it.
     */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        if (stack == null) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Points needed to fill the current level's bar. */
    public int func_71050_bK() {
        return field_71068_ca >= 30 ? 62 + (field_71068_ca - 30) * 7 : field_71068_ca >= 15 ? 17 + (field_71068_ca - 15) * 3 : 17;
    }

    public void func_71023_q(int points) {
        // Unlike Minecraft, nothing lowers the points here to keep the total within
        // Integer.MAX_VALUE.
        field_71067_cb += points;
        float bar = field_71106_cc * func_71050_bK() + points;
        while (bar >= func_71050_bK()) {
            bar -= func_71050_bK();
            field_71068_ca++;
        }
        field_71106_cc = bar / func_71050_bK();
    }

    public void func_82242_a(int levels) {
        field_71068_ca += levels;
        if (field_71068_ca < 0) {
            field_71068_ca = 0;
            field_71106_cc = 0;
            field_71067_cb = 0;
        }
    }

    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    /**
     * A server player opens the mod's server element as its container and, when the client plays as
     * it, the client element on the client's screen at once; a client player only opens the screen.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        EntityPlayer client = this;
        if (this instanceof EntityPlayerMP) {
            Object container = handler.getServerGuiElement(id, this, world, x, y, z);
            if (container == null) return;
            field_71070_bA = (Container) container;
            if ((client = clientOf(this)) == null) return;
        }
        EntityPlayer player = client;
        ExampleHost.client(() -> {
            Object screen = handler.getClientGuiElement(id, player, player.field_70170_p, x, y, z);
            if (screen != null) Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
        });
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        tag.func_74768_a("XpLevel", field_71068_ca);
        tag.func_74768_a("XpTotal", field_71067_cb);
        tag.func_74776_a("XpP", field_71106_cc);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        field_71071_by.func_70443_b(tag.func_150295_c("Inventory", 10));
        field_71068_ca = tag.func_74762_e("XpLevel");
        field_71067_cb = tag.func_74762_e("XpTotal");
        field_71106_cc = tag.func_74760_g("XpP");
    }
}
