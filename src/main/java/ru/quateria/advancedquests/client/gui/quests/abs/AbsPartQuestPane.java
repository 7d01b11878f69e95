/*
 * Draws the pannable, zoomable map of one category's quests and images inside a rect derived from
 * PartLeftPane, and over it a reward banner with a claim button. Each draw first applies mouse
 * drag to the addX/addY pan offset, then paints the background, images and quests, and in editor
 * mode the snapped cursor coordinates and a marker. The pan offset and scale feed convertMetric,
 * which turns screen pixels into map units. A category change, a zoom or the end of a drag sets
 * the open GuiQuestsAbs's rebuild flag, and the next draw consumes it to re-align the pan to the
 * half-unit grid. Subclasses decide whether editor mode is on.
 */
package ru.quateria.advancedquests.client.gui.quests.abs;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.client.gui.quests.EditorVars;
import ru.quateria.advancedquests.client.gui.quests.ImagesRenderer;
import ru.quateria.advancedquests.client.gui.quests.PartGetAll;
import ru.quateria.advancedquests.client.gui.quests.PartLeftPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.quests.QuestRenderer;
import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.FontAPI;
import ru.quateria.advancedquests.utils.client.ZGraphic;

import su.metalabs.lib.api.fonts.PlaceType;

public abstract class AbsPartQuestPane implements IGui, IGuiPart {
    /**
     * -1 means no category is chosen yet, and getCurrentCategory then picks one lazily.
     */
    private int currentCategory = -1;
    /**
     * This map and imagesRects are shared by every pane instance; each is emptied at the start of
     * drawQuests or drawImages respectively.
     */
    public static final Map<Rect, Quest> questsRects = new HashMap<>();
    public static final Map<Rect, Image> imagesRects = new HashMap<>();
    /**
     * True while a left-button drag that started inside the pane is in progress; click sets it and
     * release clears it.
     */
    public boolean pressed = false;
    /**
     * Pan offset in screen pixels of the map origin from the pane centre, used by convertMetric,
     * the background and the renderers.
     */
    public double addX = 0, addY = 0;
    /**
     * Pixels per map unit, kept within 10 to 64 by setScale.
     */
    private int scale = 16;
    /**
     * Mouse position from the previous mouseDrag call, used for drag deltas and by mouseInput,
     * which receives no coordinates of its own.
     */
    protected int prevMX = 0, prevMY = 0;
    private final ResourceLocation shadowTexture = new ResourceLocation("advancedquests", "textures/gui/background/shadow.png");

    /**
     * Last snapped cursor position in map units, written by drawMousePos only while in editor
     * mode.
     */
    public static double mousePosX, mousePosY;

    /**
     * Flags the open GuiQuestsAbs so that the next draw re-aligns the pan offset for the new
     * category.
     */
    public void setCurrentCategory(int value) {
        if(mc().field_71462_r instanceof GuiQuestsAbs gui){
            gui.setNeedRebuildPos(true);
        }
        this.currentCategory = value;
    }

    public int getCurrentCategory() {
        // Recomputed on every call while the id is unset or points at a removed category. Outside
        // the editor a category qualifies only if the client player has started at least one of
        // its quests. The first match in the categories map's iteration order wins; with no match
        // -1 stays and getCategory returns null.
        if (this.currentCategory == -1 || QuestsData.getInstance().getCategory(this.currentCategory) == null) {
            Optional<Integer> opt = QuestsData.getInstance()
                    .categories.values()
                    .stream()
                    .filter(cat -> isEditor() || cat.quests.values()
                            .stream()
                            .anyMatch(q -> q.isStarted(mc().field_71439_g, cat)))
                    .map(cat -> cat.id)
                    .findFirst();

            currentCategory = opt.orElse(-1);
        }

        return currentCategory;
    }

    private void drawBackground(int mx, int my) {
        Rect rect = getRect();
        Category cat = getCategory();

        if (cat != null) {
            String bg = cat.getBackgroundURL();

            glColor(0xFFFFFFFFL);

            AsyncImageLoader.getOrLoadImage(bg, null).bind();
            // The texture origin is shifted by the pan remainder modulo scale, so the background
            // follows a drag and repeats every scale pixels; for example addX 37 with scale 16
            // gives an offset of -5.
            drawTexture(
                    rect.getX(),
                    rect.getY(),
                    -addX % scale,
                    -addY % scale,
                    rect.getW(),
                    rect.getH(),
                    rect.getW(),
                    rect.getH(),
                    scale,
                    scale
            );
        }

        ZGraphic.enableBlend();
        this.mc().func_110434_K().func_110577_a(shadowTexture);
        drawTexture(rect.getX(), rect.getY(), rect.getW(), rect.getH());
        ZGraphic.disableBlend();
    }

    public void drawMousePos(int mx, int my) {
        // Snaps the cursor down to a multiple of half the scale; with scale 16, mx 123 becomes
        // 120.
        int rmx = mx - mx % (scale / 2);
        int rmy = my - my % (scale / 2);

        Rect rect = getRect();

        Pair<Double, Double> converted = convertMetric(rmx, rmy);

        double x = converted.getFirst();
        double y = converted.getSecond();

        mousePosX = x;
        mousePosY = y;

        drawStringF("X: " + x, rect.getX() + 5, rect.getY() + rect.getH() - 25, 0xFFFFFF);
        drawStringF("Y: " + y, rect.getX() + 5, rect.getY() + rect.getH() - 15, 0xFFFFFF);
    }

    @Override
    public void draw(int mx, int my) {
        // The drag is applied before anything is drawn so that the whole frame uses the updated
        // pan offset.
        this.mouseDrag(mx, my);

        this.drawBackground(mx, my);
        this.drawImages(mx, my);
        this.drawQuests(mx, my);

        if(isEditor()){
            drawMousePos(mx, my);
        }

        // Same half-scale snapping as drawMousePos; the snapped point places the editor marker and
        // drives the rebuild alignment below.
        int rmx = mx - mx % (scale / 2);
        int rmy = my - my % (scale / 2);

        // The marker is hidden while the quest progress panel or the context menu is open, so it
        // never draws over them.
        if(isEditor() && !PartQuestProgress.getInstance().visible && !PartContextMenu.getInstance().visible) {
            Rect rect = getRect();
            pushAndDraw(
                    () -> {
                        ZGraphic.disableDepth();
                        ZGraphic.enableScissor();

                        // Scissoring to the pane rect keeps the marker from spilling past the pane
                        // edges when the cursor is near a border.
                        scissorTest(rect.getX(), rect.getY(), rect.getW(), rect.getH());
                        drawCircle(0, 0, this.getScale() / 2f, 0x78000000, 0, 16);
                        ZGraphic.disableScissor();

                        ZGraphic.enableDepth();
                    },
                    rmx - rmx % 0.5,
                    rmy - rmy % 0.5,
                    145
            );
        }


        // Consumes the rebuild flag once: the remainder of the snapped map coordinate modulo 0.5
        // is turned back into pixels and added to the pan. With scale 16 and a map x of 2.3, 0.3 ×
        // 16 = 4.8 pixels are added, so the same cursor then reads near 2.0.
        if(mc().field_71462_r instanceof GuiQuestsAbs gui && gui.isNeedRebuildPos()){
            Pair<Double, Double> converted = convertMetric(rmx, rmy);
            addX += converted.getFirst() % 0.5 * scale;
            addY += converted.getSecond() % 0.5 * scale;
            gui.setNeedRebuildPos(false);
        }

        Rect rect = getRect();
        glColor(0xFFFFFFFFL);
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/background/shadow.png"));
        drawTexture(rect.getX(), rect.getY(), rect.getW(), rect.getH());

        // The reward banner is drawn at depth 150 above the map, and only while the claim-all
        // panel is hidden.
        if(!PartGetAll.getInstance().isVisible()) {
            pushAndDraw(() -> {
                PlayerData data = SyncData.getData();
                // With nothing left to claim no button is drawn, and none is left to click.
                button = null;

                if (data != null && !data.canGetReward.isEmpty()) {
                    Minecraft mc = Minecraft.func_71410_x();

                    mc.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/reward_inf.png"));

                    int count = data.canGetReward.size();

                    // Russian plural form for the reward count, chosen by its last two digits
                    int last = count % 10, lastTwo = count % 100;
                    String rewardsWord = ((last == 1 && lastTwo != 11) ? "награда" : ((last >= 2 && last < 5 && (lastTwo < 12 || lastTwo > 14)) ? "награды" : "наград"));

                    String text = "§eДоступно: §a" + count + " " + rewardsWord + "\n§aза выполенные квесты";

                    // All banner and button positions pass through CMCUtils.toW/toH against the
                    // pane rect, so the banner follows the pane's size.
                    double xBtn = CMCUtils.toW(rect, 15) + rect.getX();
                    double yBtn = CMCUtils.toH(rect, 15) + rect.getY();

                    float wBtn = CMCUtils.toW(rect, 582);
                    float hBtn = CMCUtils.toH(rect, 124);

                    drawTexture(xBtn, yBtn, wBtn, hBtn);

                    Rect btn = new Rect(
                            CMCUtils.toW(rect, 355) + rect.getX(),
                            CMCUtils.toH(rect, 45) + rect.getY(),
                            CMCUtils.toW(rect, 197),
                            CMCUtils.toH(rect, 54)
                    );

                    // A click first ends any drag in progress through release, then opens the
                    // claim-all panel; the lambda keeps this frame's mx and my.
                    Btn b = new Btn(btn, () -> {
                        this.release(mx, my);
                        PartGetAll.getInstance().setVisible(true);
                    });

                    // Stored in the field so that click, which runs outside draw, can hit-test the
                    // same rect drawn in this frame.
                    button = b;

                    FontAPI.INSTANCE.draw(
                            CMCUtils.toH(rect, 40),
                            text,
                            (float) (CMCUtils.toW(rect, 50) + rect.getX()),
                            (float) (CMCUtils.toH(rect, 55) + rect.getY()),
                            Color.WHITE,
                            PlaceType.DEFAULT,
                            false,
                            FontAPI.INSTANCE.getPixelSmooth(),
                            240
                    );

                    b = this.button;

                    if(b != null) {
                        b.draw(mx, my);
                    }
                }
            }, 0, 0, 150);
        }
    }

    private void drawQuests(int mx, int my) {
        questsRects.clear();
        Rect rect = getRect();


        ZGraphic.enableScissor();
        // The scissor is inset a few pixels from the pane rect so quest drawings stay inside the
        // pane border.
        scissorTest(rect.getX() + 3, rect.getY() + 4, rect.getW() - 5, rect.getH() - 5);

        Category cat = getCategory();
        if (cat != null) QuestRenderer.getInstance().drawAll(cat, rect, scale, addX, addY, mx, my);

        ZGraphic.disableScissor();
    }

    private void drawImages(int mx, int my) {
        imagesRects.clear();
        Rect rect = getRect();

        ZGraphic.enableScissor();
        scissorTest(rect.x, rect.y, rect.w, rect.h);
        Category cat = getCategory();
        if (cat != null) ImagesRenderer.getInstance().drawAll(cat, rect, scale, addX, addY, mx, my);
        ZGraphic.disableScissor();
    }

    /**
     * Only the sign matters: a positive value zooms in by 4 pixels per unit, and zero or less
     * zooms out. From 16, two steps down give 12 and then 8, which setScale clamps to 10.
     */
    public void scroll(float value) {
        int step = 4;
        if (value > 0) {
            this.setScale(this.getScale() + step);
        } else {
            this.setScale(this.getScale() - step);
        }

        GuiScreen gs = mc().field_71462_r;
        // Flags the screen so that the next draw re-aligns the pan to the new scale.
        if(gs != null){
            GuiQuestsAbs gui = (GuiQuestsAbs) gs;
            gui.setNeedRebuildPos(true);
        }
    }

    /**
     * While pressed, the cursor movement since the previous call is added to the pan. The previous
     * position is updated on every call, so a drag that starts later does not jump.
     */
    public void mouseDrag(int mx, int my) {
        if (pressed) {
            addX += mx - prevMX;
            addY += my - prevMY;
        }

        prevMX = mx;
        prevMY = my;
    }

    public Pair<Double, Double> convertMetric(Number mx, Number my) {
        Rect rect = getRect();
        // The map origin is the pane centre shifted by the pan offset.
        double placeX = rect.getX() + (rect.getW() / 2f) + addX;
        double placeY = rect.getY() + (rect.getH() / 2f) + addY;

        double mapX = mx.doubleValue() - placeX;
        double mapY = my.doubleValue() - placeY;

        mapX /= this.getScale();
        mapY /= this.getScale();

        // Both coordinates are rounded half up to one decimal. For example, pane x 100, width 200
        // and addX 10 give an origin of 210, so mx 250 at scale 16 maps to 40 / 16 = 2.5.
        return new Pair<>(new BigDecimal(mapX).setScale(1, RoundingMode.HALF_UP).doubleValue(), new BigDecimal(mapY).setScale(1, RoundingMode.HALF_UP).doubleValue());
    }

    /**
     * Ending a drag flags a rebuild so that the next draw re-aligns the pan to the grid; the
     * interface's default result is still returned.
     */
    public boolean release(int mx, int my) {
        if (pressed) {
            this.pressed = false;
            if(mc().field_71462_r instanceof GuiQuestsAbs gui){
                gui.setNeedRebuildPos(true);
            }
        }

        return IGuiPart.super.release(mx, my);
    }

    /**
     * Clamps the zoom to 10 to 64; for example 70 becomes 64 and 8 becomes 10.
     */
    public void setScale(int value) {
        int min = 10;
        int max = 64;
        this.scale = Math.max(min, Math.min(value, max));
    }

    public boolean mouseInput() {
        // Uses the position from the last mouseDrag. The wheel is ignored over the left pane's
        // scroll areas and while the progress panel is open.
        if (this.over(prevMX, prevMY)) {
            if (!(PartLeftPane.scroll.getClickedRect().contains(prevMX, prevMY) || PartLeftPane.scroll.getWheelScrollingRect().contains(prevMX, prevMY)) && !PartQuestProgress.getInstance().visible) {
                int wheel = Mouse.getEventDWheel();

                if (wheel != 0) {
                    // Math.signum turns any wheel delta into plus or minus one, so each event
                    // zooms by exactly one step.
                    this.scroll(Math.signum(wheel));
                }
            }
        }
        return IGuiPart.super.mouseInput();
    }

    public boolean click(int mx, int my) {
        // A drag starts only with the left button, over the pane, and while the editor is moving
        // nothing.
        if (over(mx, my) && EditorVars.currentMoving.isEmpty() && Mouse.getEventButton() == 0) {
            pressed = true;
        }

        if(!PartGetAll.getInstance().isVisible()) {
            // Copied to a local because draw replaces the field each frame; the button is tested
            // whether or not a drag just started.
            Btn b = button;

            if (b != null) {
                if (b.getBtnRect().contains(mx, my)) {
                    b.getOnClick().run();
                }
            }
        }

        return IGuiPart.super.click(mx, my);
    }

    /**
     * Rebuilt or set to null on every draw while the claim-all panel is hidden.
     */
    private Btn button;

    public Btn getButton() {
        return button;
    }

    public void setButton(Btn button) {
        this.button = button;
    }

    /**
     * Inner class, so it reaches the enclosing pane's mc() to bind its textures; it switches to a
     * hover texture while the cursor is inside its rect.
     */
    public class Btn implements IGui {

        private Rect btnRect;
        private Runnable onClick;

        public Btn(Rect btnRect, Runnable onClick) {
            this.btnRect = btnRect;
            this.onClick = onClick;
        }

        public void draw(int mx, int my) {
            boolean over = btnRect.contains(mx, my);

            ResourceLocation btnTexture = (over) ? new ResourceLocation("advancedquests", "textures/gui/aah.png") : new ResourceLocation("advancedquests", "textures/gui/aa.png");

            glColor(Color.WHITE.getRGB());

            AbsPartQuestPane.this.mc().func_110434_K().func_110577_a(btnTexture);

            drawTexture(btnRect.getX(), btnRect.getY(), btnRect.getW(), btnRect.getH());
        }

        public Rect getBtnRect() {
            return btnRect;
        }

        public Runnable getOnClick() {
            return onClick;
        }
    }

    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    public Rect getRect() {
        // Derived from PartLeftPane's rect through CMCUtils on every call, so the pane follows
        // that rect's size.
        Rect left = PartLeftPane.getRect();
        float x = CMCUtils.toW(left, 472);
        float y = CMCUtils.toH(left, 158);
        float w = CMCUtils.toW(left, 1363);
        float h = CMCUtils.toH(left, 837);

        return new Rect(x, y, w, h);
    }

    public Category getCategory() {
        int catId = getCurrentCategory();

        if (catId == -1) return null;

        return QuestsData.getInstance().getCategory(catId);
    }

    protected abstract boolean isEditor();

    public int getScale() {
        return this.scale;
    }
}
