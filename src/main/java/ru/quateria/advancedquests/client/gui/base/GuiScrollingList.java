/*
 * Lets the user pick one string from a collection in a scrollable, searchable list. rebuildEntries
 * lays out each string whose lower-case form starts with the lower-case search text as a
 * RECT_H-high row, stacked from the top of the central rect. Drawing and hit-testing both shift
 * rows by the current scroll, and drawing is clipped to that rect. Releasing the mouse over a row
 * makes it current, and Accept passes current to onComplete. Exit runs onExit, which by default
 * reopens prev, the screen shown when the list was built.
 */
package ru.quateria.advancedquests.client.gui.base;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.Scroll;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.ZGraphic;

public class GuiScrollingList extends GuiScreen implements IGui {
    /**
     * Row height in pixels. The total scroll length is RECT_H times the number of listed rows.
     */
    public final static int RECT_H = 14;
    private final Collection<String> raw;
    private String current;
    private final OnCompleteCallback onComplete;
    private final OnExitCallback onExit;

    public GuiScrollingList(Collection<String> raw, String current, OnCompleteCallback onComplete, OnExitCallback onExit) {
        this.raw = raw;
        // A null current takes the first element, so raw must then be non-empty: next() on an
        // empty collection throws NoSuchElementException.
        this.current = current != null ? current : raw.iterator().next();
        this.onComplete = onComplete;
        if (onExit != null) this.onExit = onExit;
        else this.onExit = new GuiScrollingList.OnExitCallback() {

            @Override
            public void invoke() {
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71462_r instanceof GuiScrollingList) {
                    mc.func_147108_a(((GuiScrollingList) mc.field_71462_r).prev);
                }

            }
        };
    }

    public GuiScrollingList(Collection<String> raw, OnCompleteCallback onComplete) {
        // Preselects the first element, which needs the same non-empty raw.
        this(raw, raw.iterator().next(), onComplete, null);
    }

    public GuiScreen prev = Minecraft.func_71410_x().field_71462_r;
    public GuiButton success;
    public GuiButton exit;
    public GuiTextField search;
    /**
     * Keys are row rects in unscrolled coordinates. Rows never overlap, so the map's lack of
     * ordering does not change which row a point hits.
     */
    public Map<Rect, String> entries = new HashMap<>();

    private final Scroll scroll = new Scroll() {

        @Override
        public float fullScrollingSize() {
            // For example, 10 listed rows give 140 pixels of content.
            return RECT_H * entries.size();
        }

        @Override
        public void drawScroll(int mouseX, int mouseY, float scrollY, float scrollHeight) {
            // The track fills the 5-pixel strip at the right of the list rect, and the white thumb
            // is drawn inside it at the given offset and height.
            Rect rect = getClickedRect();

            drawRectRounded(rect.x, rect.y, rect.w, rect.h, 0x44000000, 2);

            drawRectRounded(rect.x, rect.y + (int) scrollY, rect.w, (int) scrollHeight, -1, 2);
        }

        @Override
        public Rect getWheelScrollingRect() {
            return GuiScrollingList.this.getRect();
        }

        @Override
        public Rect getClickedRect() {
            Rect rect = GuiScrollingList.this.getRect();
            // The right-most 5 pixels of the list rect. Rows are built 5 pixels narrower, so they
            // end where this strip begins.
            return rect.subRect(rect.w - 5, 0, 5, rect.h);
        }
    };

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        this.success = new GuiButton(0, field_146294_l / 2 - 75, (int) (field_146295_m * 0.8D), 70, 20, "Accept");
        this.exit = new GuiButton(1, field_146294_l / 2 + 5, (int) (field_146295_m * 0.8D), 70, 20, "Exit");
        field_146292_n.add(success);
        field_146292_n.add(exit);
        Rect rect = this.getRect();
        // The search box is 25 pixels above the list, 20 high and as wide as it. It must exist
        // before rebuildEntries reads its text, and because each init builds a new empty box, that
        // rebuild lists every string.
        this.search = new GuiTextField(this.field_146297_k.field_71466_p, (int) rect.x, (int) (rect.y - 25), (int) rect.w, 20);
        this.rebuildEntries();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The scrollbar is drawn before the scissor is enabled, so it is not clipped. The rows
        // drawn next are clipped to the list rect.
        scroll.draw(mouseX, mouseY);
        ZGraphic.enableScissor();
        Rect main = this.getRect();
        scissorTest((int) main.x, (int) main.y, (int) main.w, (int) main.h);
        for (Map.Entry<Rect, String> entry : entries.entrySet()) {
            drawEntry(entry.getKey(), entry.getValue(), mouseX, mouseY);
        }
        ZGraphic.disableScissor();
        this.search.func_146194_f();

    }

    public void drawEntry(Rect rect, String string, int mouseX, int mouseY) {
        // Rows are stored unscrolled, so drawing moves them up by the scroll and hover moves the
        // mouse down by it. With scroll 28, a row stored at y 100 draws at 72, and a mouse at y 75
        // tests as 103, which is inside that row.
        double toAddScroll = -scroll.scroll;
        boolean hovered = rect.contains(mouseX, (int) (mouseY - toAddScroll));
        drawRectF(rect.x, rect.y + toAddScroll, rect.x + rect.w, rect.y + rect.h + toAddScroll, hovered ? 0xAAFFFFFF : 0xAA222222);
        // The selected row gets a translucent yellow layer on top of its base colour.
        if (this.current.equals(string))
            drawRectF(rect.x, rect.y + toAddScroll, rect.x + rect.w, rect.y + rect.h + toAddScroll, 0x44FFFF00);
        // The inset (rect.h - 9) / 2 centres a 9-pixel line on both axes, which is 2.5 pixels for
        // a RECT_H of 14.
        drawStringF(string, rect.x + (rect.h - 9) / 2.0D, rect.y + ((rect.h - 9) / 2.0D) + toAddScroll, 0xFFFFFF);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Every key reaches the base screen first. Only keys the search box consumes cause a
        // rebuild.
        super.func_73869_a(typedChar, keyCode);
        if (this.search.func_146201_a(typedChar, keyCode)) {
            this.rebuildEntries();
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        scroll.mouseInput();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        scroll.click(mouseX, mouseY);
        this.search.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        scroll.release(mouseX, mouseY);
        // Selection happens on release, and only inside the list rect. A release on the scrollbar
        // strip matches no row, because rows stop 5 pixels short of it. The hit test uses the same
        // scroll shift as drawing.
        if (getRect().contains(mouseX, mouseY)) {
            for (Map.Entry<Rect, String> e : entries.entrySet()) {
                float toAddScroll = (float) -scroll.scroll;
                if (e.getKey().contains(mouseX, (int) (mouseY - toAddScroll))) {
                    current = e.getValue();
                    break;
                }
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button == success)
            this.onComplete.invoke(this.current);
        else if (button == exit)
            this.onExit.invoke();
    }

    public void rebuildEntries() {
        this.entries.clear();
        Rect main = this.getRect();
        String filter = this.search.func_146179_b().toLowerCase(Locale.ROOT);
        int index = 0;
        for (String s : this.raw) {
            // Case-insensitive prefix match under Locale.ROOT: the filter "st" keeps "Stone" but
            // not "Cobblestone". index counts only kept strings, so matching rows are packed
            // together with no gaps.
            if (filter.isEmpty() || s.toLowerCase(Locale.ROOT).startsWith(filter)) {
                this.entries.put(new Rect(main.x, main.y + (RECT_H * index), main.w - 5, RECT_H), s);
                ++index;
            }
        }
        this.scroll.addScroll(0);
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    public Rect getRect() {
        // The central 60% of the screen, with 20% margins on each side. On a 400x300 screen it
        // starts at x 80, y 60 and is 240 by 180.
        return new Rect(field_146294_l * 0.2D, field_146295_m * 0.2D, field_146294_l * 0.6D, field_146295_m * 0.6D);
    }

    public interface OnExitCallback {
        void invoke();
    }

    public interface OnCompleteCallback {
        void invoke(String text);
    }
}
