// Example host (stands in for Forge's loader and the game loop): one JVM with the integrated server and
// its one client, driven tick by tick. Server work runs on a thread named "Server thread", which is what
// FMLCommonHandler.getEffectiveSide() reads.
package host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import hohserg.elegant.networking.impl.Network;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Client and server work share the calling thread, which on() renames for each side's work; the
 * game runs the two sides on separate threads.
 */
public class ExampleHost {
    private static ExampleHost booted;
    /** Every packet delivered to the client / to the server, in order. */
    public final List<Object> clientReceived = new ArrayList<>();
    public final List<Object> serverReceived = new ArrayList<>();
    private final Minecraft mc = Minecraft.func_71410_x();
    private final Class<?> modClass;
    private final Object mod;
    private MinecraftServer server;
    /** The server player the client plays as. */
    private EntityPlayerMP local;
    private int mouseX;
    private int mouseY;

    private ExampleHost(Class<?> modClass, Object mod) {
        this.modClass = modClass;
        this.mod = mod;
    }

    /** Loads the mod and runs preInit, init and postInit; once per JVM, later calls give the same host. */
    public static synchronized ExampleHost boot() {
        if (booted != null) return booted;
        try {
            Class<?> type = Class.forName("ru.quateria.advancedquests.AdvancedQuests");
            GameRegistry.modId = type.getAnnotation(Mod.class).modid();
            ExampleHost host = new ExampleHost(type, type.getConstructor().newInstance());
            for (Field f : type.getDeclaredFields()) {
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null) f.set(null, Class.forName(proxy.clientSide()).getConstructor().newInstance());
                // Instance.value() is ignored, so every such field gets this mod, whereas FML
                // injects the mod whose id the value names.
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, host.mod);
            }
            host.fire(new FMLPreInitializationEvent());
            host.fire(new FMLInitializationEvent());
            host.fire(new FMLPostInitializationEvent());
            return booted = host;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T server(Supplier<T> work) {
        return on("Server thread", work);
    }

    public static void server(Runnable work) {
        server(() -> {
            work.run();
            return null;
        });
    }

    /** Runs a block as client work (for the host's own client steps inside server work). */
    public static void client(Runnable work) {
        on("Client thread", () -> {
            work.run();
            return null;
        });
    }

    private static <T> T on(String threadName, Supplier<T> work) {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        thread.setName(threadName);
        try {
            return work.get();
        } finally {
            thread.setName(name);
        }
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event. */
    private void fire(Object event) {
        for (Method m : modClass.getMethods()) {
            if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(mod, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    /**
     * No FMLServerAboutToStartEvent is posted, although FML fires it before
     * FMLServerStartingEvent.
     */
    public void startServer() {
        server(() -> {
            server = new MinecraftServer();
            server.func_71218_a(0);
            fire(new FMLServerStartingEvent(server));
            fire(new FMLServerStartedEvent());
        });
    }

    /**
     * No FMLServerStoppedEvent is posted after the players leave, unlike FML.
     */
    public void stopServer() {
        server(() -> {
            fire(new FMLServerStoppingEvent());
            new ArrayList<>(server.func_71203_ab().field_72404_b).forEach(this::leave);
        });
        server = null;
    }

    /**
     * Player files are keyed by name under host-players, whereas the game keeps them by UUID in
     * the world's playerdata folder.
     */
    private static File saveFile(String name) {
        return new File("host-players", name + ".dat");
    }

    /**
     * A server player with its saved data; the first player to join while none is the client's becomes
     * the client's player (sharing its inventory) and the server's owner, who may use every command.
     */
    public EntityPlayerMP join(String name) {
        return server(() -> {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            EntityPlayerMP player = new EntityPlayerMP(server, server.func_71218_a(0), new GameProfile(id, name));
            try {
                NBTTagCompound saved = CompressedStreamTools.func_74797_a(saveFile(name));
                if (saved != null) player.func_70020_e(saved);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.func_71203_ab().field_72404_b.add(player);
            if (server.func_71214_G() == null) server.func_71224_l(name);
            if (local == null) {
                local = player;
                client(() -> {
                    mc.field_71441_e = new WorldClient(0);
                    EntityClientPlayerMP client = new EntityClientPlayerMP(mc.field_71441_e, new GameProfile(id, name));
                    // Both sides share one inventory object and one container object; in the game
                    // each side has its own, kept in step by packets.
                    client.field_71071_by = player.field_71071_by;
                    client.field_71069_bz = client.field_71070_bA = player.field_71069_bz;
                    mc.field_71439_g = client;
                });
            }
            FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
            return player;
        });
    }

    public void leave(EntityPlayerMP player) {
        server(() -> {
            FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
            NBTTagCompound tag = new NBTTagCompound();
            player.func_70109_d(tag);
            File file = saveFile(player.func_70005_c_());
            file.getParentFile().mkdirs();
            try {
                CompressedStreamTools.func_74793_a(tag, file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.func_71203_ab().field_72404_b.remove(player);
            if (player == local) {
                local = null;
                client(() -> mc.func_147108_a(null));
                mc.field_71439_g = null;
                mc.field_71441_e = null;
            }
        });
    }

    /** Respawns the player as the game does: a new entity, the Clone event, the new entity in the player list. */
    public EntityPlayerMP respawn(EntityPlayerMP player) {
        return server(() -> {
            // wasDeath is always true and no FML PlayerRespawnEvent is posted; the game passes
            // false when the player returns from the End, and it fires that event as well.
            EntityPlayerMP fresh = new EntityPlayerMP(server, server.func_71218_a(0), player.func_146103_bH());
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(fresh, player, true));
            List<EntityPlayerMP> players = server.func_71203_ab().field_72404_b;
            players.set(players.indexOf(player), fresh);
            if (player == local) local = fresh;
            return fresh;
        });
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** One game tick: the server's (packets in, ticks), then the client's (packets in, screen update and frame). */
    public void tick() {
        EventBus bus = FMLCommonHandler.instance().bus();
        if (server != null) server(() -> {
            // Client packets are handled here before ServerTickEvent START, while the game handles
            // them inside the tick, between START and END.
            for (ClientToServerPacket p; (p = Network.toServer.poll()) != null; ) {
                if (local == null) continue;
                serverReceived.add(p);
                p.onReceive(local);
            }
            bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            for (EntityPlayerMP p : new ArrayList<>(server.func_71203_ab().field_72404_b)) {
                // No player update runs between START and END, and no client-side player ticks are
                // posted, unlike the game.
                bus.post(new TickEvent.PlayerTickEvent(Side.SERVER, p, TickEvent.Phase.START));
                bus.post(new TickEvent.PlayerTickEvent(Side.SERVER, p, TickEvent.Phase.END));
            }
            bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        });
        client(() -> {
            bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            for (Map.Entry<EntityPlayerMP, ServerToClientPacket> e; (e = Network.toClients.poll()) != null; ) {
                if (local == null || e.getKey() != null && e.getKey() != local) continue;
                clientReceived.add(e.getValue());
                e.getValue().onReceive(mc);
            }
            if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
            bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
            if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
            bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        });
    }

    /** Uses the held item on the server, as the game does on a right click. */
    public void rightClickHeld(EntityPlayerMP player) {
        server(() -> {
            InventoryPlayer inventory = player.field_71071_by;
            ItemStack stack = inventory.func_70448_g();
            if (stack == null) return;
            // Only the server calls the item here; in the game, the client first calls it on its
            // own stack as well.
            ItemStack result = stack.func_77973_b().func_77659_a(stack, player.field_70170_p, player);
            inventory.field_70462_a[inventory.field_70461_c] = result == null || result.field_77994_a <= 0 ? null : result;
        });
    }

    /** Runs a command line as the sender; returns the chat it got back (players and the server keep theirs). */
    public String command(ICommandSender sender, String line) {
        return server(() -> {
            List<String> chat = sender instanceof EntityPlayerMP p ? p.chat : sender instanceof MinecraftServer s ? s.chat : new ArrayList<>();
            int before = chat.size();
            server.func_71187_D().func_71556_a(sender, line);
            return String.join("\n", chat.subList(before, chat.size()));
        });
    }

    /** Press and release at scaled GUI coordinates. */
    public void click(int x, int y, int button) {
        mouse(button, true, x, y, 0);
        mouse(button, false, x, y, 0);
        input();
    }

    /** Moves to the start, presses, moves and releases, with a frame drawn after each move, as the game draws them. */
    public void drag(int fromX, int fromY, int toX, int toY, int button) {
        mouse(-1, false, fromX, fromY, 0);
        input();
        frame();
        mouse(button, true, fromX, fromY, 0);
        input();
        mouse(-1, false, toX, toY, 0);
        input();
        frame();
        mouse(button, false, toX, toY, 0);
        input();
    }

    private void frame() {
        client(() -> {
            if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
        });
    }

    public void wheel(int dwheel) {
        mouse(-1, false, mouseX, mouseY, dwheel);
        input();
    }

    /** Press and release of a key; with no screen open, each is a KeyInputEvent. */
    public void type(char c, int keyCode) {
        Keyboard.setKeyDown(keyCode, true);
        Keyboard.addEvent(keyCode, c, true);
        input();
        Keyboard.setKeyDown(keyCode, false);
        Keyboard.addEvent(keyCode, c, false);
        input();
    }

    /** Queues a mouse event in display pixels (origin bottom left), as LWJGL reports them. */
    private void mouse(int button, boolean state, int x, int y, int dWheel) {
        mouseX = x;
        mouseY = y;
        ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int w = res.func_78326_a(), h = res.func_78328_b();
        Mouse.addEvent(button, state, (x * mc.field_71443_c + w - 1) / w, ((h - 1 - y) * mc.field_71440_d + h - 1) / h, dWheel);
    }

    /**
     * With no screen open, mouse events are dropped, whereas the game uses them for clicks and
     * hotbar scrolling and posts a MouseInputEvent.
     */
    private void input() {
        client(() -> {
            GuiScreen screen = mc.field_71462_r;
            if (screen != null) {
                screen.func_146269_k();
                return;
            }
            while (Mouse.next()) ;
            while (Keyboard.next()) FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
        });
    }

    public static void main(String[] args) {
        ExampleHost host = boot();
        System.out.println("preInit, init and postInit done");
        host.startServer();
        System.out.println("server started");
        EntityPlayerMP player = host.join("Player");
        System.out.println("Player joined");
        player.field_71071_by.func_70299_a(0, new ItemStack((Item) Item.field_150901_e.func_82594_a("advancedquests:quest_book")));
        player.field_71071_by.field_70461_c = 0;
        System.out.println("gave Player the quest book");
        host.tick();
        host.rightClickHeld(player);
        System.out.println("Player right-clicked the quest book");
        String main = "ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain";
        for (int i = 0; i < 20 && !(host.mc.field_71462_r != null && host.mc.field_71462_r.getClass().getName().equals(main)); i++) host.tick();
        System.out.println("opened " + (host.mc.field_71462_r == null ? "no screen" : host.mc.field_71462_r.getClass().getName()));
        host.stopServer();
        System.out.println("server stopped");
        System.exit(0); // the game ends its process at shutdown, whatever threads are left
    }
}
