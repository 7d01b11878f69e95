// Stand-in for Minecraft 1.7.10's Entity with Forge's extended properties (host code, not served by any
// registry). EntityEvent.EntityConstructing is posted once the entity's fields are set: here for most
// entities, at the end of EntityPlayer's constructor for players.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public int field_71093_bK;
    public boolean field_70128_L;
    protected UUID field_96093_i = UUID.randomUUID();
    private final Map<String, IExtendedEntityProperties> properties = new LinkedHashMap<>();

    public Entity(World world) {
        field_70170_p = world;
        if (world != null) field_71093_bK = world.field_73011_w.field_76574_g;
        // Forge posts EntityConstructing inside Entity's own constructor for every entity, players
        // included, before any subclass field is set.
        if (!(this instanceof EntityPlayer)) constructed();
    }

    /** Posts EntityConstructing, then initialises the properties registered meanwhile. */
    protected final void constructed() {
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
        properties.values().forEach(p -> p.init(this, field_70170_p));
    }

    public String registerExtendedProperties(String identifier, IExtendedEntityProperties props) {
        // A duplicate identifier overwrites the earlier properties here, unlike Forge, which
        // appends a number until the identifier is unused and returns that one.
        properties.put(identifier, props);
        return identifier;
    }

    public IExtendedEntityProperties getExtendedProperties(String identifier) {
        return properties.get(identifier);
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public String func_70005_c_() {
        String name = EntityList.func_75621_b(this);
        return StatCollector.func_74838_a("entity." + (name == null ? "generic" : name) + ".name");
    }

    public void func_70109_d(NBTTagCompound tag) {
        tag.func_74768_a("Dimension", field_71093_bK);
        func_70014_b(tag);
        properties.values().forEach(p -> p.saveNBTData(tag));
    }

    public void func_70020_e(NBTTagCompound tag) {
        field_71093_bK = tag.func_74762_e("Dimension");
        func_70037_a(tag);
        properties.values().forEach(p -> p.loadNBTData(tag));
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }
}
