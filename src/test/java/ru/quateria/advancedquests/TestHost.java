package ru.quateria.advancedquests;

import host.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;

import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.utils.NbtFiles;

/**
 * The mod booted once per test JVM through the example host, and a fresh integrated server per test.
 */
public final class TestHost {
    /**
     * One host for every test in the JVM, booted on first use.
     */
    public static ExampleHost host;

    /**
     * Stops a running server, wipes the game folder's data, saves the given quest data (if any) as
     * questsMain.dat, starts the server and joins "Player", the client's player.
     */
    public static EntityPlayerMP start(QuestsData data) {
        // Booted only once; later calls stop the previous test's server instead.
        if (host == null) host = ExampleHost.boot();
        else host.stopServer();
        // Clears earlier tests' config, world and player files, before the quest file below is
        // written.
        delete(Paths.get("config"));
        delete(Paths.get("worldDB"));
        delete(Paths.get("host-players"));
        if (data != null) NbtFiles.write(QuestsData.getPath(), data.toNbt(new net.minecraft.nbt.NBTTagCompound()));
        host.startServer();
        EntityPlayerMP player = host.join("Player");
        // Three ticks let the join's packets reach the client before a test reads synced data.
        host.tick(3);
        return player;
    }

    /**
     * Stops and starts the server again with the files kept, rejoining "Player".
     */
    public static EntityPlayerMP restart() {
        // Files are kept, so quest and player data must come back from disk.
        host.stopServer();
        host.startServer();
        EntityPlayerMP player = host.join("Player");
        host.tick(3);
        return player;
    }

    public static GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    /** One tick, then past the screens' 250 ms guard against early clicks. */
    public static void settle() {
        host.tick();
        try {
            // 300 ms, 50 ms past the 250 ms guard.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void delete(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order deletes children before their parent directory, which must be empty
            // first. A failed delete is ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
