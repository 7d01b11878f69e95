// Stand-in for Minecraft 1.7.10's client (host code, not served by any registry): one client, no window.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.achievement.GuiAchievement;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    /** Public here: the mod reads them directly (its own access transformer opened them). */
    public static int field_71470_ab = 60;
    public boolean field_71425_J = true;

    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public GuiAchievement field_71458_u = new GuiAchievement(this);

    /** Resources come from the classpath, as assets/<domain>/<path>. */
    private final IResourceManager resourceManager = location -> {
        URL url = Minecraft.class.getClassLoader()
                .getResource("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (url == null) throw new FileNotFoundException(location.toString());
        InputStream in = url.openStream();
        return () -> in;
    };

    private static final Minecraft INSTANCE = new Minecraft();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /**
     * Unlike vanilla, null is kept rather than becoming the main menu (no world) or death screen
     * (dead player), and game focus is left unchanged.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }
}
