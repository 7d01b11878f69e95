/*
 * Draws and drives the picker's item grid. It gathers stacks from every creative tab and filters
 * them by the search field. It lays them out in 18-pixel cells inside a centred rectangle and
 * records where each visible icon landed, so that a mouse release can pick one. All state is
 * static and shared. The filtered list is cached until the search text changes or a part is added.
 * The y where the last layout ended sets the scrollable height, so the list's length is known only
 * after the grid has been drawn once.
 */
package ru.quateria.advancedquests.client.gui.base.chooseItem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.client.gui.lib.Scroll;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.ZGraphic;

public class PartScrollItems implements IGuiPart, IGui {

    private static final RenderItem render = new RenderItem();
    /**
     * The track is the rightmost 5 pixels of the list rectangle, while the wheel works anywhere
     * over the list.
     */
    static final Scroll scroll = new Scroll() {
        @Override
        public float fullScrollingSize() {
            Rect rect = PartScrollItems.getRect();
            // Content height runs from the list top to one row past the last laid-out row. It uses
            // the stackY left by the most recent drawStacks.
            return (float) (stackY + 18D - rect.y);
        }

        @Override
        public void drawScroll(int mx, int my, float scrollY, float scrollH) {
            Rect rect = this.getClickedRect();

            drawRectRounded(rect.x, rect.y, rect.w, rect.h, 0xFF555555, 3);
            drawRectRounded(rect.x, (int) (rect.y + scrollY), rect.w, (int) scrollH, 0xFFAAAAAA, 3);
        }

        @Override
        public Rect getWheelScrollingRect() {
            return PartScrollItems.getRect();
        }

        @Override
        public Rect getClickedRect() {
            Rect rect = PartScrollItems.getRect();
            return rect.subRect(rect.w - 5, 0, 5, rect.h);
        }
    };
    public static GuiTextField search;
    /**
     * Screen rectangles of the icons drawn in the last frame, mapped to their stacks. The map is
     * rebuilt on each draw and read by release.
     */
    private static final HashMap<Rect, ItemStack> itemRects = new HashMap<>();
    /**
     * Compared by identity, so the highlight follows this exact object rather than an equal stack.
     */
    static ItemStack lastChosen = null;
    private static double stackY = 0;
    /**
     * Null means stale; getStacks rebuilds and stores it.
     */
    static Collection<ItemStack> cache = null;

    @Override
    public void onAdded() {
        IGuiPart.super.onAdded();

        // Dropping the cache makes the list rebuild with the current search text. A new screen
        // starts with nothing chosen.
        cache = null;
        lastChosen = null;
    }

    @Override
    public void draw(int mx, int my) {
        IGuiPart.super.draw(mx, my);

        Rect rect = getRect();
        drawRectRounded(rect.x, rect.y, rect.w, rect.h, 0xFFAAAAAA, 4);

        drawStacks(mx, my);
        scroll.draw(mx, my);

        if (search != null) {
            search.func_146194_f();
        }
    }

    public void drawStacks(int mx, int my) {
        // Remembered so that a change in list length can re-clamp the scroll offset after the
        // layout.
        double prevStackY = stackY;

        itemRects.clear();
        Rect rect = getRect();

        ZGraphic.enableScissor();
        // Clips icons to the list, 2 pixels inside its top and bottom edges.
        scissorTest(rect.x, (int) (rect.y + 2D), rect.w, rect.h - 4D);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74520_c();
        Rect scrollRect = scroll.getClickedRect();

        int stackX = (int) (rect.x + 4D);
        stackY = rect.y + 4D;
        for (ItemStack item : getStacks()) {
            // Only rows that overlap the list, with 16 pixels of slack below, are drawn and
            // registered. Positions still advance for every stack, so the total height stays
            // right.
            if (stackY - scroll.scroll < rect.y + rect.h + 16D && stackY - scroll.scroll + 16D > rect.y) {
                Rect stackRect = new Rect(stackX, (int) (stackY - scroll.scroll), 16D, 16D);
                itemRects.put(stackRect, item);

                // The highlight shows when the mouse is over the icon and inside the list's
                // vertical bounds, or when this is the chosen stack. The name tooltip appears only
                // for a hovered stack that is not chosen.
                if ((my >= rect.y && my <= rect.y + rect.h && stackRect.contains(mx, my))
                        || lastChosen == item) {
                    drawCircle(stackRect.x + 8D, stackRect.y + 8D, 9D, 0xEEFFFFFF);

                    if (lastChosen != item) {
                        GuiChooseItem screen = getScreen();
                        if (screen != null) {
                            screen.linesToDraw.add(item.func_82833_r());
                        }
                    }
                }

                render.func_82406_b(mc().field_71466_p, mc().func_110434_K(), item, (int) stackRect.x, (int) stackRect.y);
            }

            stackX += 18;
            // Wraps before an icon would run into the scroll track. For a list 280 wide at x 60
            // with a 5-pixel track, the limit is 309: stackX goes 64, 82 and on to 298, then 316
            // wraps, giving 14 icons per row.
            if (stackX > rect.x + rect.w - 18D - 8D - scrollRect.w) {
                stackX = (int) (rect.x + 4D);
                stackY += 18D;
            }
        }

        // The list grew or shrank, so addScroll(0) clamps a non-zero offset to the new maximum.
        if (prevStackY != stackY) {
            scroll.addScroll(0F);
        }

        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        ZGraphic.disableScissor();
    }

    @Override
    public boolean click(int mx, int my) {
        if (search != null) {
            // The search field sees every press, even over the grid. Only a press on the scroll
            // track is consumed.
            search.func_146192_a(mx, my, Mouse.getEventButton());
        }

        return scroll.click(mx, my);
    }

    @Override
    public boolean release(int mx, int my) {

        Rect rect = getRect();
        // The vertical check stops icons half scrolled out of view from being picked through the
        // clipped area.
        if (my >= rect.y && my <= rect.y + rect.h) {
            for (Rect itemRect : itemRects.keySet()) {
                if (itemRect.contains(mx, my)) {
                    lastChosen = itemRects.get(itemRect);
                    break;
                }
            }
        }

        return scroll.release(mx, my);
    }

    @Override
    public boolean mouseInput() {
        return scroll.mouseInput();
    }

    @Override
    public boolean typed(char c, int key) {
        // Only a key the search field accepted marks the list stale. Returning false lets the
        // screen's own key handling run as well.
        if ((search != null && search.func_146201_a(c, key))) {
            cache = null;
        }

        return IGuiPart.super.typed(c, key);
    }

    @Override
    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    /**
     * A centred rectangle 70% of the screen wide and 50% high. A 400x300 screen gives x 60, y 75
     * and a size of 280x150.
     */
    public static Rect getRect() {
        Rect screen = CMCUtils.getScreenRect();
        float w = (float) (screen.w * .7f);
        float h = (float) (screen.h * .5f);
        return new Rect((screen.w - w) / 2D, (screen.h - h) / 2D, w, h);
    }

    /**
     * Tabs that throw are skipped. A stack appears once for each tab that lists its item.
     */
    public static Collection<ItemStack> getStacks() {
        if (cache != null) {
            return cache;
        }

        List<ItemStack> stacks = new ArrayList<>();
        for (CreativeTabs tab : CreativeTabs.field_78032_a) {
            try {
                displayAllReleventItems(tab, stacks);
            } catch (Exception e) {

            }
        }

        // Whitespace-only text means no filter. Otherwise the untrimmed text is matched
        // case-insensitively against the display name and the registry name, and a stack stays if
        // either contains it. A stack with either name null is always kept.
        if (search != null && !search.func_146179_b().trim().isEmpty()) {
            String text = search.func_146179_b();
            stacks.removeIf(itemStack -> {
                String name = itemStack.func_82833_r();
                String itemName = Item.field_150901_e.func_148750_c(itemStack.func_77973_b());
                if (name != null && itemName != null) {
                    return !name.toLowerCase().contains(text.toLowerCase())
                            && !itemName.toLowerCase().contains(text.toLowerCase());
                }

                return false;
            });
        }

        cache = stacks;
        return cache;
    }

    @SideOnly(Side.CLIENT)
    public static void displayAllReleventItems(CreativeTabs tabCheck, List<ItemStack> list) {
        for (Iterator<Item> it = Item.field_150901_e.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item == null) continue;
            // Each matching tab entry asks the item for its stacks, and failures are ignored.
            for (CreativeTabs tab : item.getCreativeTabs()) {
                if (tab == tabCheck) {
                    try {
                        item.func_150895_a(item, tabCheck, list);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Null when the current screen is not a picker; in that case hover names are not collected.
     */
    public GuiChooseItem getScreen() {
        if (mc().field_71462_r instanceof GuiChooseItem) {
            return (GuiChooseItem) mc().field_71462_r;
        }

        return null;
    }
}
