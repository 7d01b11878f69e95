/*
 * Shows a modal panel listing every quest whose rewards the synced player data marks as claimable,
 * one row per quest title, and sends claim packets to the server either for one row or for all
 * rows at once. initGui rebuilds the row map and the two buttons from SyncData and QuestsData.
 * draw calls initGui again whenever the window size or the claimable map changes, then paints the
 * rows inside a scissor area that the shared Scroll shifts. The Scroll and the button lambdas
 * reach the panel through the static INSTANCE, and draw stores the content height in lastBtnY for
 * the scroll to read. Input is handled only while visible is true.
 */
package ru.quateria.advancedquests.client.gui.quests;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.client.gui.lib.Scroll;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.PlayerReward;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardItem;
import ru.quateria.advancedquests.networking.packets.CPacketTryGetReward;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.FontAPI;
import ru.quateria.advancedquests.utils.client.ZGraphic;

import su.metalabs.lib.api.fonts.PlaceType;

public class PartGetAll implements IGui, IGuiPart {

    /**
     * Static handle used by the scroll and the button lambdas; the constructor overwrites it, so
     * the most recently built panel is the one they act on.
     */
    private static PartGetAll INSTANCE;
    /**
     * Rows keyed by quest title in insertion order, each holding the claimable rewards of the
     * quests with that title; quests from different categories that share a title end up in one
     * row.
     */
    private final LinkedHashMap<String, List<Reward>> rewards = new LinkedHashMap<>();
    /**
     * Copy of the synced claimable map taken in initGui; draw compares it with the live map to
     * spot changes and rebuild.
     */
    private final LinkedHashMap<Integer, PlayerReward> rewardsRev = new LinkedHashMap<>();
    /**
     * Button hit boxes in layout units, rebuilt on each initGui; click runs every button whose box
     * holds the mouse.
     */
    private final HashMap<Rect, Btn> buttons = new HashMap<>();

    private boolean visible;
    private int oldW, oldH;
    /**
     * Total row height, rows times 47 units, written at the end of draw and read by the scroll as
     * its content size.
     */
    private float lastBtnY;

    /**
     * Texture button that swaps to a highlighted texture while hovered and runs onClick when click
     * finds the mouse in its box.
     */
    public class Btn implements IGui {

        private Runnable onClick;

        public Btn(Runnable onClick) {
            this.onClick = onClick;
        }

        public Runnable getOnClick() {
            return onClick;
        }

        /**
         * r is the rect that the mouse position is taken relative to, and rect is the button box;
         * hover is tested on that offset position.
         */
        public void draw(Rect r, Rect rect, int mx, int my) {
            glColor(Color.white.getRGB());
            double localX = mx - r.getX();
            double localY = my - r.getY();
            ResourceLocation ico;
            if (rect.contains(localX, localY)) {
                ico = new ResourceLocation("advancedquests", "textures/gui/balh.png");
            } else {
                ico = new ResourceLocation("advancedquests", "textures/gui/bal.png");
            }
            mc().func_110434_K().func_110577_a(ico);
            drawTexture(
                rect.getX(),
                rect.getY(),
                rect.getW(),
                rect.getH()
            );

        }
    }

    /**
     * Close button with a single texture; hovering greys it by tinting with gray instead of
     * swapping textures.
     */
    public class CloseBtn extends Btn {
        public CloseBtn(Runnable onClick) {
            super(onClick);
        }

        @Override
        public void draw(Rect r, Rect rect, int mx, int my) {
            double localX = mx - r.getX();
            double localY = my - r.getY();
            if (rect.contains(localX, localY)) {
                glColor(Color.gray.getRGB());
            } else {
                glColor(Color.white.getRGB());
            }
            mc().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/close.png"));
            drawTexture(
                rect.getX(),
                rect.getY(),
                rect.getW(),
                rect.getH()
            );
        }
    }

    /**
     * Scrollbar for the row list, shared statically; every override reaches the panel through
     * INSTANCE or getInstance.
     */
    private static final Scroll scroll = new Scroll() {

        @Override
        protected float fullScrollingSize() {
            // Content height for the scroll: rows take 47 units each via lastBtnY, gap included,
            // less the gap after the last row. With 3 rows that is 3*47 - 5 units, plus one pixel.
            return  (
                PartGetAll.INSTANCE.getLastBtnY() -
                CMCUtils.toH(getClickedRect(), 5)
                ) + 1f;
        }

        // When the thumb is shorter than the track, a teal rounded track is drawn and the thumb is
        // offset by scroll; otherwise the content fits and the thumb fills the whole track.
        @Override
        protected void drawScroll(int mx, int my, float scroll, float scrollHeight) {
            Rect r = getClickedRect();
            TextureManager textureManager = mc().func_110434_K();
            if (scrollHeight < r.getH()) {
                drawRectRounded(r.getX(), r.getY(), r.getW(), r.getH(), 0xff00a0aa, 1);

                textureManager.func_110577_a(new ResourceLocation("advancedquests", "textures/gui/thumb.png"));
                drawTexture(
                    r.getX(),
                    r.getY() + scroll,
                    r.getW(),
                    scrollHeight
                );

            } else {
                textureManager.func_110577_a(new ResourceLocation("advancedquests", "textures/gui/thumb.png"));
                drawTexture(r.getX(),
                    r.getY(),
                    r.getW(),
                    r.getH()
                );
            }
        }

        @Override
        public Rect getWheelScrollingRect() {
            return PartGetAll.getInstance().getRect();
        }

        // The track starts at 325 units with 371 units of height, the same figures draw uses to
        // clip the list and click uses to limit row hits, here scaled from the panel rect.
        @Override
        public Rect getClickedRect() {
            Rect r = PartGetAll.getInstance().getRect();
            return new Rect(
                CMCUtils.toW(r, 1240),
                CMCUtils.toH(r, 325),
                CMCUtils.toW(r, 20),
                CMCUtils.toH(r, 371)
            );
        }
    };

    /**
     * Assigns the static handle, so building a second panel redirects the scroll and the lambdas
     * to it.
     */
    public PartGetAll() {

        this.INSTANCE = this;
    }

    public static PartGetAll getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PartGetAll();
        }
        return INSTANCE;
    }

    /**
     * All three maps are cleared first, so a missing SyncData leaves an empty list with the two
     * buttons still in place.
     */
    public final void initGui() {
        rewardsRev.clear();
        rewards.clear();
        buttons.clear();
        PlayerData data = SyncData.getData();

        if (data != null) {
            // Copied before the rows are built so that draw's equality check passes afterwards and
            // a rebuild happens once per change.
            rewardsRev.putAll(data.canGetReward);

            for (Category c : QuestsData.getInstance().getCategories().values()) {
                for (Quest q : c.getQuests().values()) {
                    for (Reward r : q.getRewards().values()) {
                        if (data.canGetReward.containsKey(r.getId())) {
                            // A reward is listed when its id is a key of canGetReward; rows appear
                            // in category, quest and reward iteration order.
                            List<Reward> list = rewards.computeIfAbsent(q.getTitle(), k -> new ArrayList<>());
                            list.add(r);
                        }
                    }
                }
            }
        }

        // The buttons are laid out against the current screen rect, so the resolution must be
        // refreshed before their rects are computed.
        CMCUtils.updateResolution();
        Rect s = CMCUtils.getScreenRect();
        buttons.put(
            new Rect(
                CMCUtils.toW(s, 688),
                CMCUtils.toH(s, 721),
                CMCUtils.toW(s, 543),
                CMCUtils.toH(s, 82)
            ),
            new Btn(() -> {
                // Claims everything: one CPacketTryGetReward per reward across all rows, after
                // which the panel hides without waiting for a reply.
                for (List<Reward> rewards : INSTANCE.getRewards().values()) {
                    for (Reward r : rewards) {
                        new CPacketTryGetReward(r.getId(), r.getQuestID(), r.getCategoryID()).sendToServer();
                    }
                }
                INSTANCE.setVisible(false);
            })
        );

        // Close button; running it only hides the panel and sends nothing.
        buttons.put(
            new Rect(
                CMCUtils.toW(s, 1750),
                CMCUtils.toH(s, 80),
                CMCUtils.toW(s, 80),
                CMCUtils.toH(s, 70)
            ),
            new CloseBtn(() -> {
                INSTANCE.setVisible(false);
            })
        );
    }

    /**
     * Returns true for any click while visible, so the click is consumed even when nothing is hit;
     * returns false when hidden.
     */
    @Override
    public boolean click(int mx, int my) {
        if (!visible) return false;

        // The scroll sees every click, whether or not a button or a row is hit.
        scroll.click(mx, my);

        for (Map.Entry<Rect, Btn> e : buttons.entrySet()) {
            Rect r = e.getKey();
            Btn btn = e.getValue();

            // Buttons are not exclusive: every box holding the mouse runs, and the get-all button
            // hiding the panel does not stop the row check below.
            if (r.contains(mx, my)) {
                btn.getOnClick().run();
            }
        }

        Rect s = CMCUtils.getScreenRect();

        float startX = CMCUtils.toW(s, 660);
        float startY = CMCUtils.toH(s, 325);
        float width = CMCUtils.toW(s, 570);
        float height = CMCUtils.toH(s, 42);
        // padding is the row pitch, 42 units of row plus a 5-unit gap, 47 in all, the same pitch
        // that draw uses.
        float padding = height + CMCUtils.toH(s, 5);

        int index = 0;
        for (Map.Entry<String, List<Reward>> entry : rewards.entrySet()) {
            // Row i starts at startY + i*47 units, shifted up by the scroll offset. Only the part of
            // a row inside the 371-unit list area can be clicked.
            double y = startY + index * padding - scroll.scroll;
            Rect rect = new Rect(startX, y, width, height);

            // A hit sends one claim packet per reward in that row and leaves the panel open.
            if (rect.contains(mx, my) && my >= startY && my <= startY + CMCUtils.toH(s, 371)) {
                for (Reward reward : entry.getValue()) {
                    new CPacketTryGetReward(reward.getId(), reward.getQuestID(), reward.getCategoryID()).sendToServer();
                }
            }
            index++;
        }

        return true;
    }

    /**
     * Order matters: the dimmed background, the panel texture, the headers, the clipped rows with
     * their icons and tooltip lines, and then the scrollbar and buttons on top of the list.
     */
    @Override
    public void draw(int mx, int my) {
        if (!visible) return;

        PlayerData data = SyncData.getData();
        // Rebuilds on a window resize or when the synced claimable map no longer equals the copy;
        // oldW and oldH are updated only after initGui, so the next frame sees no change.
        if (oldW != mc().field_71443_c || oldH != mc().field_71440_d || (data != null && !Objects.equals(rewardsRev, data.canGetReward))) {
            initGui();
            oldW = mc().field_71443_c;
            oldH = mc().field_71440_d;
        }
        ZGraphic.disableDepth();
        // Dims the whole window before the panel texture is drawn over it.
        drawGradientRect(0, 0, mc().field_71443_c, mc().field_71440_d, 0xc0101010, 0xd0101010);
        Rect s = CMCUtils.getScreenRect();
        mc().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/reward.png"));
        drawTexture(
            CMCUtils.toW(s, 600),
            CMCUtils.toH(s, 219),
            CMCUtils.toW(s, 720),
            CMCUtils.toH(s, 642)
        );

        // Начальные координаты

        float startX = CMCUtils.toW(s, 660);
        float startY = CMCUtils.toH(s, 325);
        float width = CMCUtils.toW(s, 570);
        float height = CMCUtils.toH(s, 42);
        float padding = height + CMCUtils.toH(s, 5);
        int textSize = (int) CMCUtils.toH(s, 40);
        float y = CMCUtils.toH(s, 300);
        Color color = new Color(85, 85, 85);

        FontAPI.INSTANCE.draw(
            textSize,
            "НАЗВАНИЕ КВЕСТА",
            startX,
            y,
            color,
            PlaceType.DEFAULT,
            false,
            FontAPI.INSTANCE.getPixelSmooth(),
            96
        );

        FontAPI.INSTANCE.draw(
            textSize,
            "НАГРАДА",
            startX + width,
            y,
            color,
            PlaceType.LEFT,
            false,
            FontAPI.INSTANCE.getPixelSmooth(),
            64
        );

        int index = 0;
        // Rows are clipped to the 371-unit list area so that rows scrolled out of view do not draw
        // outside it.
        ZGraphic.enableScissor();
        Rect scissor = new Rect(
            startX,
            startY,
            width,
            CMCUtils.toH(s, 371)
        );
        scissorTest(scissor);
        ZGraphic.disableDepth();

        for (Map.Entry<String, List<Reward>> entry : rewards.entrySet()) {
            GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
            // Each row spans from rowTop to rowBottom, 42 units, and is shifted up by the scroll
            // offset; row 2 starts at startY + 94 units.
            double rowBottom = startY + height + index * padding;
            double scrolledBottom = rowBottom - scroll.scroll;
            double rowTop = startY + index * padding;
            drawRectF(
                startX,
                rowTop - scroll.scroll,
                startX + width,
                scrolledBottom,
                new Color(85, 255, 85, 51).getRGB()
            );

            // Title space is the row width less one 32-unit icon slot per reward and a 45-unit
            // margin; with 3 rewards that is width − 96 − 45 units.
            float maxStr = width - CMCUtils.toH(s, 32) * entry.getValue().size() - CMCUtils.toH(s, 45);
            String title = entry.getKey();
            // Characters are dropped from the end until the title fits when measured at 42 units
            // of height; an empty string stops the loop.
            while (!title.isEmpty() && FontAPI.INSTANCE.getWidth((int) CMCUtils.toH(s, 42), title, FontAPI.INSTANCE.getPixelSmooth()) > maxStr)
                title = title.substring(0, title.length() - 1);
            // The ellipsis is added only when something was cut, and it is not counted against
            // maxStr.
            if (title.length() < entry.getKey().length()) {
                title += "...";
            }
            FontAPI.INSTANCE.draw(
                (int) CMCUtils.toH(s, 36),
                title,
                startX + CMCUtils.toW(s, 15),
                (float) (scrolledBottom - CMCUtils.toH(s, 26)),
                Color.WHITE,
                PlaceType.DEFAULT,
                true,
                FontAPI.INSTANCE.getPixelSmooth(),
                176
            );

            int iconIndex = 0;
            for (Reward reward : entry.getValue()) {
                INSTANCE.glColor(0xffffffffL);
                String count = "";
                if (reward instanceof RewardItem) count = "" + ((RewardItem) reward).getAmount();
                // Icons go right to left, starting 45 units inside the right edge and stepping 32
                // units per reward; item rewards show their amount, and other rewards show an
                // empty label.
                CMCUtils.drawStackedIco(
                    this,
                    reward.getIco(),
                    startX + width - CMCUtils.toW(s, 45) - CMCUtils.toH(s, 32) * iconIndex,
                    scrolledBottom - CMCUtils.toH(s, 38),
                    CMCUtils.toH(s, 32),
                    count
                );
                iconIndex++;
            }

            // Tooltip lines are queued only while the mouse is inside the visible list, so the
            // hidden part of a row scrolled out of view shows nothing.
            if (scissor.contains(mx, my)) {

                Rect r = new Rect(
                    startX,
                    rowBottom - height - scroll.scroll,
                    width,
                    height
                );

                if (r.contains(mx, my)) {
                    GuiQuestsAbs.linesToDraw.add("§b" + entry.getKey());
                    GuiQuestsAbs.linesToDraw.add("§7Соберите всю коллекцию");
                    GuiQuestsAbs.linesToDraw.add("");
                    GuiQuestsAbs.linesToDraw.add("§6Награды:");
                    // Only RewardItem rewards get a line; a stack that converts to null is shown
                    // as the text null.
                    for (Reward rowReward : entry.getValue()) {
                        if (rowReward instanceof RewardItem) {
                            ItemStack stack = ((RewardItem) rowReward).getStack().toStack(1);
                            GuiQuestsAbs.linesToDraw.add("§7- §r" + (stack != null ? stack.func_82833_r() : "null") + " §7" + ((RewardItem) rowReward).getAmount() + " шт.");
                        }
                    }
                }
            }
            index++;
        }
        ZGraphic.disableDepth();
        ZGraphic.disableScissor();

        // The scrollbar is drawn after clipping is off. It reads lastBtnY before the value is
        // updated below, so it uses the height stored by the previous frame.
        scroll.draw(mx, my);

        for (Map.Entry<Rect, Btn> e : buttons.entrySet()) {
            Rect r = e.getKey();
            Btn btn = e.getValue();

            btn.draw(s, r, mx, my);
        }

        // Five rows give 5 × 47 = 235 units, the value fullScrollingSize starts from.
        lastBtnY = rewards.size() * CMCUtils.toH(s, 47);
    }

    @Override
    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    @Override
    public boolean mouseInput() {
        // Wheel input reaches the scroll only while visible; when hidden, the scroll is not asked
        // at all.
        return this.visible && scroll.mouseInput();
    }

    @Override
    public boolean release(int mx, int my) {
        if (!this.visible) return false;
        // Releasing the mouse outside the panel rect hides the panel; the release is still passed
        // to the scroll.
        if (!over(mx, my)) {
            this.visible = false;
        }

        scroll.release(mx, my);

        return true;
    }

    /**
     * Panel bounds, the same 600, 219, 720 × 642 units as the panel texture; used for closing on
     * release, for the wheel area and for placing the scroll track.
     */
    public Rect getRect() {
        Rect r = CMCUtils.getScreenRect();
        return new Rect(
            CMCUtils.toW(r, 600),
            CMCUtils.toH(r, 219),
            CMCUtils.toW(r, 720),
            CMCUtils.toH(r, 642)
        );
    }

    public LinkedHashMap<String, List<Reward>> getRewards() {
        return rewards;
    }

    public LinkedHashMap<Integer, PlayerReward> getRewardsRev() {
        return rewardsRev;
    }

    public HashMap<Rect, Btn> getButtons() {
        return buttons;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getOldW() {
        return oldW;
    }

    public int getOldH() {
        return oldH;
    }

    public float getLastBtnY() {
        return lastBtnY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOldW(int oldW) {
        this.oldW = oldW;
    }

    public void setOldH(int oldH) {
        this.oldH = oldH;
    }

    public void setLastBtnY(float lastBtnY) {
        this.lastBtnY = lastBtnY;
    }
}
