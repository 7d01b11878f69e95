// Stand-in for Minecraft 1.7.10's EntityList (host code, not served by any registry): three mobs.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.world.World;

public class EntityList {
    public static final Map<String, Class<? extends Entity>> field_75625_b = new HashMap<>();
    public static final Map<Class<? extends Entity>, String> field_75626_c = new HashMap<>();
    private static final Map<Class<? extends Entity>, Integer> field_75624_e = new HashMap<>();

    static {
        add(EntitySkeleton.class, "Skeleton", 51);
        add(EntityZombie.class, "Zombie", 54);
        add(EntityPig.class, "Pig", 90);
    }

    private static void add(Class<? extends Entity> type, String name, int id) {
        field_75625_b.put(name, type);
        field_75626_c.put(type, name);
        field_75624_e.put(type, id);
    }

    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> type = field_75625_b.get(name);
        try {
            return type == null ? null : type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            // A failed construction throws here, unlike Minecraft, which prints the exception and
            // returns null.
            throw new IllegalStateException(e);
        }
    }

    public static int func_75619_a(Entity entity) {
        return field_75624_e.getOrDefault(entity.getClass(), 0);
    }

    public static String func_75621_b(Entity entity) {
        return field_75626_c.get(entity.getClass());
    }
}
