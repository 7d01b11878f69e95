// Stand-in for Minecraft 1.7.10's ServerConfigurationManager (host code, not served by any registry).
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<>();

    public EntityPlayerMP func_152612_a(String name) {
        return field_72404_b.stream().filter(p -> p.func_70005_c_().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
