/*
 * Client drawing helpers for the quest GUI: a cached ScaledResolution, conversion from a 1920×1080
 * layout into scaled GUI units, alpha packing for colours, scanning for § codes, and drawing icons
 * that are either serialized item stacks or texture paths. updateResolution must run before any
 * method that reads resolution, because the field starts null. An icon string starting with
 * "STACK::" followed by stack NBT text is drawn as an item. Any other icon string is handed to
 * AsyncImageLoader, and getBaseIco builds the "RES::" form of such strings.
 */
package ru.quateria.advancedquests.utils.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Rect;

public class CMCUtils {
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Cached scaled GUI size, null until updateResolution first runs; getScreenRect, toW, toH and
     * getScaledFactor all read it and throw before then.
     */
    public static ScaledResolution resolution;
    public static final HashSet<Character> fancyCodes = new HashSet<>();

    static {
        fancyCodes.add('k');
        fancyCodes.add('l');
        fancyCodes.add('m');
        fancyCodes.add('n');
        fancyCodes.add('o');
    }

    public static void updateResolution() {
        Minecraft mc = Minecraft.func_71410_x();
        resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
    }

    public static Rect getScreenRect() {
        return new Rect(0, 0, resolution.func_78326_a(), resolution.func_78328_b());
    }

    /**
     * Maps a width measured against a 1920-unit-wide layout onto the current scaled width: with a
     * scaled width of 480, 960 becomes 0.5 × 480 = 240.
     */
    public static float toW(Rect rect, Number width) {
        float ratio = width.floatValue() / 1920f;
        return ratio * resolution.func_78326_a();
    }

    /**
     * Same mapping for heights against 1080: with a scaled height of 270, 540 becomes 135.
     */
    public static float toH(Rect rect, Number height) {
        float ratio = height.floatValue() / 1080f;
        return ratio * resolution.func_78328_b();
    }

    public static Rect getNoScaledScreenRect() {
        Minecraft mc = Minecraft.func_71410_x();
        return new Rect(0, 0, mc.field_71443_c, mc.field_71440_d);
    }

    public static int getScaledFactor() {
        return resolution.func_78325_e();
    }

    /**
     * Packs alpha into the top byte: alpha 1.0 gives 0xFF000000 and alpha 0.5 gives 0x7F800000,
     * masked to 0x7F000000. The low 24 bits of based are kept as the RGB.
     */
    public static long hexAlpha(Number based, float alpha) {
        long hexA = (long) (0xFF000000L * alpha);
        hexA = hexA & 0xFF000000L;

        return (based.intValue() & 0x00FFFFFF) + hexA;
    }

    /**
     * Collects every § together with the character right after it, in order, as two-character
     * strings: "§aHi §lyo" gives ["§a", "§l"]. A § in the last position has nothing after it and
     * is skipped, and letters are not checked, so "§z" is returned too.
     */
    public static List<String> findParagraphs(String text) {
        List<String> list = new ArrayList<>();

        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];

            if (i + 1 == chars.length) {
                continue;
            }

            if (ch == '§') {
                list.add(ch + "" + chars[i + 1]);

            }
        }

        return list;
    }

    /**
     * Strips the first "STACK::" and parses the rest as NBT text into a stack. Any exception on
     * the way, including a tag that is not a compound, yields a stack of the fallback block
     * instead, so bad input never throws out of here.
     */
    public static ItemStack parseIconStack(String ico) {
        try {
            String nbtStr = ico.replaceFirst("STACK::", "");
            NBTTagCompound nbt = (NBTTagCompound) JsonToNBT.func_150315_a(nbtStr);

            McUsedStack usedStack = new McUsedStack();
            usedStack.readFromNBT(nbt);

            return usedStack.toStack();
        } catch (Exception e) {
            return new ItemStack(Blocks.field_150357_h);
        }
    }

    /**
     * Draws an icon of size icoSize at (x, y) through gui: a "STACK::" string becomes an item with
     * optional overlay text, and any other string becomes a texture stretched over icoSize.
     */
    public static void drawStackedIco(IGui gui, String ico, double x, double y, double icoSize, String overlayText) {
        if (ico.startsWith("STACK::")) {
            ItemStack stack;

            try {
                String nbtString = ico.replaceFirst("STACK::", "");
                NBTBase base = JsonToNBT.func_150315_a(nbtString);

                McUsedStack mcUsedStack = new McUsedStack(null, 0, 0, null, 15);
                stack = mcUsedStack.readFromNBT((NBTTagCompound) base).toStack();
            } catch (Exception e) {
                stack = new ItemStack(Blocks.field_150357_h);
            }

            RenderHelper.func_74520_c();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);

            // Also covers a parse that succeeded but gave no stack or a stack without an item, so
            // the draw below always has an item.
            if (stack == null || stack.func_77973_b() == null) {
                stack = new ItemStack(Blocks.field_150357_h);
            }

            ItemStack drawnStack = stack.func_77946_l();

            gui.pushAndDraw(() -> {
                // Item drawing works in a 16-unit square, so scaling by icoSize / 16 fits it to
                // the icon: icoSize 32 gives a factor of 2.
                double scaleFactor = 1 / 16d * icoSize;
                ZGraphic.scale(scaleFactor, scaleFactor, 1);

                FontRenderer font = Minecraft.func_71410_x().field_71466_p;
                renderItem.func_82406_b(
                        font,
                        mc.func_110434_K(),
                        drawnStack,
                        0,
                        0
                );

                // The shorter overload passes "", which skips this second call.
                if (overlayText != null && !overlayText.isEmpty()) {
                    renderItem.func_94148_a(
                            font,
                            mc.func_110434_K(),
                            drawnStack,
                            0,
                            0,
                            overlayText
                    );
                }
            }, x, y);

            // Undoes the state set before drawing and leaves blending at source alpha / one minus
            // source alpha (770, 771) with a white colour, so later GUI drawing starts from these
            // settings.
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            OpenGlHelper.func_148821_a(770, 771, 1, 0);
            ZGraphic.color(Color.white.getRGB());
            RenderHelper.func_74518_a();
        } else {
            // Full opaque white, so the texture is drawn untinted.
            ZGraphic.color(0xFFFFFFFFl);
            AsyncImageLoader.getOrLoadImage(ico, null).bind();
            gui.drawTexture(x, y, icoSize);
        }
    }

    /**
     * One renderer instance shared by every item icon draw.
     */
    private static final RenderItem renderItem = new RenderItem();

    public static void drawStackedIco(IGui gui, String ico, double x, double y, double icoSize) {
        drawStackedIco(gui, ico, (float) x, (float) y, (float) icoSize, "");
    }

    /**
     * Builds "RES::advancedquests:textures/gui/icons/<name>.png": "quest" becomes
     * "RES::advancedquests:textures/gui/icons/quest.png". getBackGroundIco builds exactly the same
     * string.
     */
    public static String getBaseIco(String name) {
        String path = "textures/gui/icons/" + name + ".png";
        return "RES::advancedquests:" + path;
    }

    public static String getBackGroundIco(String name) {
        String path = "textures/gui/icons/" + name + ".png";
        return "RES::advancedquests:" + path;
    }
}
