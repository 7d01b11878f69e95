// Stand-in for Minecraft 1.7.10's MinecraftServer (host code, not served by any registry): the integrated
// server, its worlds, players and commands; the last one created is the running one.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer field_71309_l;
    private final ServerCommandManager commandManager = new ServerCommandManager();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private final Map<Integer, WorldServer> worlds = new HashMap<>();
    private String owner;
    /** Host: the text of every chat message sent to the server console. */
    public final List<String> chat = new ArrayList<>();

    public MinecraftServer() {
        field_71309_l = this;
    }

    public static MinecraftServer func_71276_C() {
        return field_71309_l;
    }

    public ICommandManager func_71187_D() {
        return commandManager;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    public WorldServer func_71218_a(int dimension) {
        return worlds.computeIfAbsent(dimension, WorldServer::new);
    }

    public String func_71214_G() {
        return owner;
    }

    public void func_71224_l(String owner) {
        this.owner = owner;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        chat.add(message.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String command) {
        return true;
    }
}
