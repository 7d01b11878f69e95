/*
 * Builds, draws and handles clicks for the left column of category buttons on the quests screen,
 * with a scrollbar beside it. On each draw and each release, the button list is rebuilt from
 * QuestsData. getCategoryButtons lays out one Btn per visible category and advances the shared
 * static lastCatY. getBtns then appends an add-category button at that y in editor mode. draw
 * stores the last button's position in lastBtnY, which the static scroll reads as its content
 * size, and every Btn rect subtracts scroll.scroll so drawing and hit testing shift together.
 */
package ru.quateria.advancedquests.client.gui.quests;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.GuiInput;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.client.gui.lib.Scroll;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.networking.packets.editor.CPacketCategoryAdd;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.FontAPI;
import ru.quateria.advancedquests.utils.client.ZGraphic;

import su.metalabs.lib.api.fonts.PlaceType;

public class PartLeftPane implements IGuiPart, IGui {
    /**
     * Created lazily by getInstance, but every constructor call also overwrites it. The most
     * recently built pane is therefore the one returned, and the one Btn passes to drawStackedIco.
     */
    private static PartLeftPane INSTANCE;

    public static PartLeftPane getInstance() {
        return INSTANCE == null ? INSTANCE = new PartLeftPane() : INSTANCE;
    }

    public PartLeftPane() {
        INSTANCE = this;
    }

    public static final Scroll scroll = new Scroll() {
        @Override
        public float fullScrollingSize() {
            // Content size is lastBtnY, written by draw just before scroll.draw runs, plus the
            // pane rect's w.
            return (float) (lastBtnY + PartLeftPane.getRect().w);
        }

        @Override
        public void drawScroll(int mx, int my, float scrollY, float scrollH) {
            Rect rect = getClickedRect();

            // Track and thumb are drawn only when the thumb is shorter than the track, so no bar
            // shows when everything fits.
            if (scrollH < rect.h) {
                drawRectRounded(rect.x, rect.y, rect.w, rect.h,0xFF555555, 0);
                drawRectRounded(rect.x, rect.y + scrollY, rect.w, scrollH, 0xFFAAAAAA, 0);
            }
        }

        @Override
        public Rect getWheelScrollingRect() {
            return PartLeftPane.getRect();
        }

        @Override
        public Rect getClickedRect() {
            Rect rect = PartLeftPane.getRect();
            // Places the bar just right of the pane, after a gap of toW(rect, 5), with width
            // toW(rect, 10) and the pane's y and height.
            return new Rect(rect.getX() + rect.getW() + CMCUtils.toW(rect, 5), rect.getY(), CMCUtils.toW(rect, 10), rect.getH());
        }
    };

    @Override
    public void draw(int mx, int my) {
        ZGraphic.enableBlend();

        // Rebuilds every button each frame, so QuestsData changes show without a cache, and resets
        // lastCatY as a side effect.
        ArrayList<Btn> btns = getBtns(mx, my);
        Rect screenRect = CMCUtils.getScreenRect();

        // Clips button drawing to a screen-relative box; the scrollbar is drawn after the scissor
        // is disabled, so it is not clipped.
        ZGraphic.enableScissor();
        scissorTest(CMCUtils.toW(screenRect, 60), CMCUtils.toH(screenRect, 133), CMCUtils.toW(screenRect, 370), CMCUtils.toH(screenRect, 877));

        for (Btn btn : btns) {
            btn.draw(mx, my);
        }

        ZGraphic.disableScissor();

        Btn lastBtn = btns.isEmpty() ? null : btns.get(btns.size()-1);

        // Stays 0 with no buttons. Otherwise it is the last button's unscrolled y minus two scaled
        // row heights, which scroll.fullScrollingSize reads below.
        lastBtnY = 0;
        if (lastBtn != null)
            lastBtnY = lastBtn.y - CMCUtils.toH(screenRect, 67)*2;

        scroll.draw(mx, my);
    }

    /**
     * Running y cursor: getCategoryButtons resets and advances it, and getBtns places the add
     * button at its final value, so category buttons must be built first.
     */
    private static double lastCatY = 0;
    private static double lastBtnY = 0;

    @Override
    public boolean mouseInput() {
        scroll.mouseInput();
        return IGuiPart.super.mouseInput();
    }

    @Override
    public boolean click(int mx, int my) {
        if (scroll.click(mx, my)) return true;
        return IGuiPart.super.click(mx, my);
    }

    @Override
    public boolean release(int mx, int my) {
        // A release taken by the scrollbar never reaches the buttons.
        if (scroll.release(mx, my)) return true;

        if (over(mx, my)) {
            // The LWJGL event button goes to the button callbacks, where 0 is left and 1 is right.
            int mouseKey = Mouse.getEventButton();
            // Buttons are rebuilt with the release coordinates, so an editor context menu opens at
            // this point; the first button whose rect contains the cursor handles the release.
            for (Btn btn : getBtns(mx, my)) {
                if (btn.release(mx, my, mouseKey)) return true;
            }
        }
        return IGuiPart.super.release(mx, my);
    }

    @Override
    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    private ArrayList<Btn> getCategoryButtons(int mx, int my) {
        // Outside a GuiQuestsAbs screen no category buttons are built, and lastCatY keeps its
        // previous value.
        if (!(mc().field_71462_r instanceof GuiQuestsAbs)) return new ArrayList<>();

        final GuiQuestsAbs curScreen = (GuiQuestsAbs) mc().field_71462_r;
        // Editor mode needs editor rights from SyncData and a screen whose class is exactly
        // GuiQuestsMain, not a subclass.
        final boolean isEditor = SyncData.getData() != null && SyncData.getData().isEditor() && curScreen.getClass() == GuiQuestsMain.class;
        Rect rect = getRect();
        lastCatY = rect.getY();

        Collection<Category> categories = QuestsData.getInstance().categories.values();
        ArrayList<Btn> list = new ArrayList<>();

        for (Category cat : categories) {
            // Non-editors skip alwaysInvisible categories and any category with no started quest;
            // editors see every category.
            if (cat.alwaysInvisible && !isEditor) continue;
            EntityPlayer player = mc().field_71439_g;
            if (!isEditor && !anyQuestStarted(cat, player)) continue;

            // Share of complete quests: 2 of 3 gives 0.666, drawn as 66% because the cast to int
            // truncates. With no quests the ratio is 0/0, NaN, which passes no EnumProgress
            // threshold, so the button stays RED and shows 0%.
            double progress = (double) countCompleteQuests(cat, player) / cat.getQuests().size();
            String catTitle = cat.getTitle();
            Btn btn = new Btn(lastCatY, catTitle, cat.getIco(), progress, false, (mouse) -> {
                // Left click zeroes PartQuestPane's addX and addY before switching the quest pane
                // to this category; right click opens the category menu only in editor mode.
                if (mouse == 0) {
                    PartQuestPane.getInstance().addX = 0;
                    PartQuestPane.getInstance().addY = 0;
                    curScreen.getQuestPane().setCurrentCategory(cat.getId());
                } else if (mouse == 1 && isEditor) {
                    PartContextMenu.Realizations.editCategory(mx, my, cat);
                    PartContextMenu.getInstance().visible = true;
                }
            });
            // Flags the button of the category the quest pane currently shows; draw picks the
            // background texture from this flag.
            btn.special = cat.equals(PartQuestPane.getInstance().getCategory());
            list.add(btn);
            // Stacks buttons downward, one button height apart.
            lastCatY += btn.getBtnRect().h;
        }
        return list;
    }

    private boolean anyQuestStarted(Category cat, EntityPlayer player) {
        for (Quest quest : cat.getQuests().values()) {
            if (quest.isStarted(player, cat)) return true;
        }
        return false;
    }

    private int countCompleteQuests(Category cat, EntityPlayer player) {
        int count = 0;
        for (Quest quest : cat.getQuests().values()) {
            if (quest.isComplete(player, cat)) count++;
        }
        return count;
    }

    private ArrayList<Btn> getBtns(int mx, int my) {
        ArrayList<Btn> buttons = this.getCategoryButtons(mx, my);

        // Precondition: field_71462_r must be a GuiQuestsAbs here, because this cast has no
        // instanceof check.
        GuiQuestsAbs curScreen = (GuiQuestsAbs) mc().field_71462_r;
        final boolean isEditor = SyncData.getData() != null && SyncData.getData().isEditor() && curScreen.getClass() == GuiQuestsMain.class;


        // In editor mode, an add-category button follows the categories at lastCatY, with progress
        // 1.0 and add set so no percentage is drawn.
        if (isEditor) {
            // EDITOR
            buttons.add(new Btn(lastCatY, I18n.func_135052_a("add_category.text"), "RES::advancedquests:textures/gui/icons/add.png", 1.0, true, (mouse) -> {
                GuiInput input = new GuiInput((it) -> {
                    // Null or blank input is ignored. Otherwise a category holding only the title
                    // is sent to the server, and curScreen is passed back to func_147108_a.
                    if (it != null && !it.trim().isEmpty()) {
                        Category newCat = new Category();
                        newCat.setTitle(it);
                        new CPacketCategoryAdd(newCat).sendToServer();
                        mc().func_147108_a(curScreen);
                    }
                });
                mc().func_147108_a(input);
            }));
            // EDITOR END
        }

        return buttons;
    }

    /**
     * Recomputed from CMCUtils.getScreenRect on every call, so the pane follows screen size
     * changes.
     */
    public static Rect getRect() {
        Rect screen = CMCUtils.getScreenRect();
        float x = CMCUtils.toW(screen, 70);
        float y = CMCUtils.toH(screen, 138);
        float w = CMCUtils.toW(screen, 360);
        float h = CMCUtils.toH(screen, 877);
        return new Rect(x, y, w, h);
    }

    private interface BtnClickRunnable {
        void run(int mouse);
    }

    private class Btn {
        /**
         * Unscrolled layout position; getBtnRect subtracts scroll.scroll from it.
         */
        double y;
        final String title;
        final String icoPath;

        BtnClickRunnable runnable;

        boolean special = false;
        EnumProgress enumProgress;
        double progress;
        /**
         * Marks the add-category button, which draws no percentage.
         */
        boolean add;

        Btn(double y, String title, String icoPath, double progress, boolean add, BtnClickRunnable runnable) {
            this.y = y;
            this.title = title;
            this.add = add;

            this.icoPath = icoPath;
            this.runnable = runnable;
            this.progress = progress;

            // Picks the first EnumProgress constant, in declaration order, whose threshold is at
            // least progress; if none qualifies, RED remains.
            enumProgress = EnumProgress.RED;
            for (EnumProgress ep : EnumProgress.values()) {
                if (progress <= ep.getProgress()) {
                    enumProgress = ep;
                    break;
                }
            }
        }

        void draw(int mx, int my) {
            Rect rect = getBtnRect();

            // Drawing inside the lambda uses 0,0 as the button's corner, and the button position
            // is passed to pushAndDraw.
            pushAndDraw(() -> {
                ResourceLocation resourceLocation = special ? new ResourceLocation("advancedquests", "textures/gui/category_button_background.png") : new ResourceLocation("advancedquests", "textures/gui/category_button_background_hover.png");

                mc().func_110434_K().func_110577_a(resourceLocation);
                drawTexture(0, 0, rect.getW(), rect.getH());

                // progress is 0 to 1, shown as a whole percentage.
                String text = "§f" + ((int) (progress * 100)) + '%';

                float size = CMCUtils.toH(rect, 36);
                if (!add)
                    FontAPI.INSTANCE.draw(size, text, CMCUtils.toW(rect, 335), CMCUtils.toH(rect, 29), enumProgress.getTextColor(), PlaceType.LEFT, true, FontAPI.INSTANCE.getPixelSmooth(), 128);

                // Titles of up to 17 characters show whole; a 20-character title becomes its first
                // 16 characters plus "...".
                String shortTitle = title.length() < 18 ? title : title.substring(0, 16) + "...";

                FontAPI.INSTANCE.draw(size, shortTitle, CMCUtils.toW(rect, 72), CMCUtils.toH(rect, 28), enumProgress.getTextColor(), PlaceType.DEFAULT, true, null, 128);

                float icoSize = CMCUtils.toW(rect, 42);

                ZGraphic.enableBlend();
                CMCUtils.drawStackedIco(INSTANCE, icoPath, CMCUtils.toW(rect, 15), CMCUtils.toH(rect, 10), icoSize, null);
                ZGraphic.disableBlend();
            }, rect.x, rect.y, 200);
        }

        boolean release(int mx, int my, int mouseKey) {
            // Hit test uses the scrolled rect, matching where the button is drawn.
            if (getBtnRect().contains(mx, my)) {
                runnable.run(mouseKey);
                return true;
            }
            return false;
        }

        public Rect getBtnRect() {
            Rect rect = getRect();
            double x = rect.getX();
            double y = this.y - scroll.scroll;
            double w = CMCUtils.toW(rect, 360);
            double h = CMCUtils.toH(rect, 67);
            return new Rect(x, y, w, h);
        }
    }
}
