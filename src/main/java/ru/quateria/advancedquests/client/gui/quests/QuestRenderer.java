/*
 * Draws the quests of one category onto a pannable, zoomable panel. drawAll copies the category's
 * quests and, outside editor mode, drops the ones the player may not see. It then draws every
 * dependency line before any tile, so tiles paint over the lines, and draws each tile with its
 * icon and hover text. Screen positions are always the panel centre plus quest position times zoom
 * plus the pan offset. drawQuest also records each tile's rectangle in PartQuestPane.questsRects
 * and queues tooltip text in GuiQuestsAbs.linesToDraw for other GUI parts to use.
 */
package ru.quateria.advancedquests.client.gui.quests;

import com.google.common.collect.Sets;

import java.awt.Color;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.ZGraphic;

/**
 * Singleton: the constructor is private and every caller shares INSTANCE through getInstance.
 */
public class QuestRenderer implements IGui {
    private static QuestRenderer INSTANCE = new QuestRenderer();

    private QuestRenderer() {
    }

    public static QuestRenderer getInstance() {
        return INSTANCE;
    }

    /**
     * Quest that drawShape paints in its own blue colour pair; null means no quest gets that
     * colour.
     */
    public Quest questFancyDeps = null;
    /**
     * Grows by one frame's duration (1 divided by the frame-rate field) on each drawAll call.
     */
    private float renderTimeCummul = 0;
    private Minecraft mc = Minecraft.func_71410_x();

    /**
     * Returns a fresh HashSet, so drawAll can remove entries without changing the category's own
     * quest map.
     */
    public Set<Quest> getConcurrentQuestCollection(Category cat) {
        return Sets.newHashSet(cat.getQuests().values());
    }

    //0 - рисовать
    //-1 - не рисовать
    public int canRender(Set<Quest> all, Quest quest, Category cat, int priority) {
        // A quest with dependencies stays hidden until the player has started it, while a quest
        // without dependencies always renders; the set and priority arguments do not change the
        // result.
        if (!quest.getDependenciesID().isEmpty() && !quest.isStarted(mc.field_71439_g, cat))
            return -1;
        return 0;
    }


    public final void drawAll(final Category cat, final Rect panelRect, int zoom, double offX, double offY, int mouseX, int mouseY) {
        ZGraphic.disableDepth();
        // The frame-rate field can be 0, and the guard skips the division in that case.
        if (Minecraft.field_71470_ab != 0) renderTimeCummul += 1.0f / Minecraft.field_71470_ab;

        //gather set
        final Set<Quest> all = getConcurrentQuestCollection(cat);
        PlayerData pd = SyncData.getData();
        // When there is no synced data or the player is an editor, every quest is drawn, hidden
        // ones included.
        if (pd != null && !pd.isEditor()) {
            // Hidden quests are collected first and removed afterwards, because removing from the
            // set while iterating it would throw ConcurrentModificationException.
            Set<Quest> toRemove = new LinkedHashSet<>();
            for (Quest quest : all) {
                if (INSTANCE.canRender(all, quest, cat, 3) < 0)
                    toRemove.add(quest);
            }
            all.removeAll(toRemove);
        }

        for (Quest quest : all)
            if (!quest.hideDeps) INSTANCE.drawDependencies(quest, cat, panelRect, zoom, offX, offY);

        for (Quest quest : all)
            drawQuest(cat, quest, panelRect, zoom, offX, offY, mouseX, mouseY);

        ZGraphic.enableDepth();
    }

    public void drawQuest(Category cat, Quest quest, Rect panelRect, int zoom, double offX, double offY, int mouseX, int mouseY) {
        // Tile centre, for example panel x 100 and width 200, posX 3, zoom 10 and offX 5 give 100
        // + 100 + 30 + 5 = 235.
        final double x1 = panelRect.getX() + panelRect.getW() / 2.0 + quest.posX * zoom + offX;
        final double y1 = panelRect.getY() + panelRect.getH() / 2.0 + quest.posY * zoom + offY;

        double w = quest.sizeX * zoom, h = quest.sizeY * zoom;
        double ico_size = Math.min(w, h) * 0.65;
        double x = x1 - w / 2, y = y1 - h / 2;
        Rect questRect = new Rect(x, y, w, h);
        // Registers the tile's screen rectangle on every draw so the pane can map clicks back to
        // the quest.
        PartQuestPane.questsRects.put(questRect, quest);
        ZGraphic.enableBlend();
        pushAndDraw(() -> {
            boolean mouseOverQuest = questRect.contains(mouseX, mouseY) && panelRect.contains(mouseX, mouseY);
            boolean noOtherGUIsVisible = !PartQuestProgress.getInstance().visible &&
                                         !PartContextMenu.getInstance().visible;
            // The highlight applies only when the cursor is over the tile, inside the panel, and
            // no progress or context menu overlays it. Otherwise drawShape picks the editor colours.
            Long color = mouseOverQuest && noOtherGUIsVisible ? 0x88ffffffL : null;
            // With a null colour, drawShape falls back to the editor-state colours.
            drawShape(quest, panelRect, zoom, offX, offY, color);
            String ico = quest.getIco();
            ZGraphic.enableDepth();

            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            Category category = PartQuestPane.getInstance().getCategory();
            // A completed quest whose icon is any accept variant is redrawn with the plain
            // accept.png texture, centred at the same spot as any other icon.
            if (quest.isComplete(player, category) &&
                ico != null &&
                ico.startsWith("RES::advancedquests:textures/gui/icons/accept")) {
                ico = "RES::" + new ResourceLocation("advancedquests", "textures/gui/icons/accept.png");
                double icon_x = x1 - ico_size / 2;
                double icon_y = y1 - ico_size / 2;
                CMCUtils.drawStackedIco(INSTANCE, ico, icon_x, icon_y, ico_size, null);
            } else if (ico != null) {
                double icon_x = x1 - ico_size / 2;
                double icon_y = y1 - ico_size / 2;
                CMCUtils.drawStackedIco(INSTANCE, ico, icon_x, icon_y, ico_size, null);
            }
            ZGraphic.enableBlend();

            ZGraphic.disableDepth();
            // The tooltip is queued only when the cursor is inside both the tile and the panel and
            // none of the progress, context-menu or get-all overlays is visible.
            if (!PartQuestProgress.getInstance().visible &&
                !PartContextMenu.getInstance().visible &&
                !PartGetAll.getInstance().isVisible() &&
                questRect.contains(mouseX, mouseY) &&
                panelRect.contains(mouseX, mouseY)) {
                GuiQuestsAbs.linesToDraw.add(quest.getHoverPaneText(player));
            }
        }, 0, 0, 1);
    }

    public void drawDependencies(Quest q, Category cat, Rect panelRect, int zoom, double offX, double offY) {
        final double x1 = panelRect.getX() + panelRect.getW() / 2.0 + q.posX * zoom + offX;
        final double y1 = panelRect.getY() + panelRect.getH() / 2.0 + q.posY * zoom + offY;

        // Dark grey pair used while the dependent quest q has not been started.
        Color c1 = new Color(0x15, 0x15, 0x15), c2 = new Color(0x55, 0x55, 0x55);
        ZGraphic.enableBlend();
        // Only dependencies in this category get a line; cross-category pairs are dropped, and the
        // next step skips ids the category cannot resolve.
        List<Pair<Integer, Integer>> collect = q.getDependenciesID().stream()
                .filter(pair -> pair.getFirst().equals(cat.getId()))
                .collect(Collectors.toList());

        List<Quest> list = collect.stream()
                .map(pair -> cat.getQuest(pair.getSecond()))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        for (Quest quest : list) {
            final double x2 = panelRect.getX() + panelRect.getW() / 2.0 + quest.posX * zoom + offX;
            final double y2 = panelRect.getY() + panelRect.getH() / 2.0 + quest.posY * zoom + offY;

            // The colour follows the state of q, the dependent quest, not the prerequisite, so
            // every line into q gets the same colour: green when complete or optional, light grey
            // when started.
            if (q.isStarted(mc.field_71439_g, cat)) {
                if (q.isCompleteOrOptional(mc.field_71439_g, cat)) {
                    c1 = new Color(0x15, 0x3f, 0x15);
                    c2 = new Color(0x55, 0xff, 0x55);
                } else {
                    c1 = new Color(0x55, 0x55, 0x55);
                    c2 = new Color(0xc7, 0xc7, 0xc7);
                }
            }

            // Line runs from the prerequisite's centre to q's centre, with a thickness of zoom /
            // 5, for example 2 at zoom 10.
            drawRectAngled(this, x2, y2, x1, y1, zoom / 5f, c1, c2);
        }
    }

    public void drawShape(Quest quest, Rect panelRect, int zoom, double offX, double offY, Long color) {
        ShapeType shapetype = quest.getShape();
        double w = quest.sizeX * zoom;
        double h = quest.sizeY * zoom;

        double x = panelRect.getX() + panelRect.getW() / 2.0 + quest.posX * zoom + offX - w / 2;
        double y = panelRect.getY() + panelRect.getH() / 2.0 + quest.posY * zoom + offY - h / 2;

        // Colour priority runs from an explicit hover colour, to questFancyDeps, to quests being
        // moved, to selected quests, and then to the default grey; def1 is the second end of the
        // pulse.
        long def0 = color != null ? color :
                quest.equals(questFancyDeps) ? 0xff3333aa :
                        EditorVars.currentMoving.contains(quest) ? 0xff44ff55 :
                                EditorVars.selected.contains(quest) ? 0xff55aa66 : 0xaa888888;

        long def1 = color != null ? color :
                quest.equals(questFancyDeps) ? 0x4455777a :
                        EditorVars.currentMoving.contains(quest) ? 0x4488ff55 :
                                EditorVars.selected.contains(quest) ? 0x55aa88bb : 0xaa888888;

        if (shapetype != ShapeType.SQUARE) {
            // Pulses between def0 and def1 with a period of 2π·200 ms, which is about 1.26 s.
            int bindColor = pulseColor(def0, def1, 200d);

            glColor(color != null ? color : 0xff5566aa);
            bindShape(shapetype, "shape");
            drawTexture(x, y, w, h);
            bindShape(shapetype, "outline");
            drawTexture(x, y, w, h);
            glColor(bindColor);
            bindShape(shapetype, "background");
            drawTexture(x, y, w, h);
        } else {
            // Square tiles use per-state textures instead of tinted layers: the _complete texture,
            // the plain one once started, or the _notavailable one.
            String shape = shapetype.name().toLowerCase(Locale.ROOT);
            glColor(Color.WHITE.getRGB());
            EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
            Category category = PartQuestPane.getInstance().getCategory();
            if (quest.isComplete(player, category)) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/icons/" + shape + "_complete.png"));
            } else if (quest.isStarted(player, category)) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/icons/" + shape + ".png"));
            } else {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/icons/" + shape + "_notavailable.png"));
            }

            drawTexture(x, y, w, h);

            // A completed quest gets a reward badge if any non-hidden reward is still listed in
            // the player's canGetReward map.
            if (quest.isComplete(player, category)) {
                Collection<Reward> values = quest.getRewards().values();
                boolean rewardPending = values.stream()
                        .filter(reward -> !reward.hidden)
                        .anyMatch(reward -> {
                            PlayerData data = SyncData.getData();
                            return data != null && data.canGetReward.containsKey(reward.getId());
                        });
                if (rewardPending) {
                    mc.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/icons/reward_complete.png"));
                    // The badge is half the tile's height and starts at 0.8 h, so it overhangs the
                    // bottom edge; with h 40 it spans y+32 to y+52.
                    drawTexture(x, y + h / 1.25, w, h / 2);
                }
            }
        }
    }

    public void bindShape(ShapeType shape, String type) {
        String name = shape.name().toLowerCase();
        mc.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/shapes/" + name + "/" + type + ".png"));
    }

    public int pulseColor(Number c0, Number c1, double div) {
        // coef swings between 0 and 1 along a sine of wall-clock time, so div sets the speed.
        float coef = (float) (Math.sin(System.currentTimeMillis() / div) / 2d + 0.5d);

        // intValue keeps the low 32 bits of a long, which hold the full ARGB value, so a colour
        // such as 0xff3333aa is unchanged.
        int f = c0.intValue(), s = c1.intValue();
        int fB = f & 0xff;
        int fG = f >> 8 & 0xff;
        int fR = f >> 16 & 0xff;
        int fA = f >> 24 & 0xff;

        int sB = s & 0xff;
        int sG = s >> 8 & 0xff;
        int sR = s >> 16 & 0xff;
        int sA = s >> 24 & 0xff;

        // At coef 1 each channel equals c0's and at coef 0 it equals c1's; at 0.5 the alpha of
        // 0xff3333aa and 0x4455777a is 0.5·255 + 0.5·68 = 161.
        int r = (int) (coef * fR + (1 - coef) * sR);
        int g = (int) (coef * fG + (1 - coef) * sG);
        int b = (int) (coef * fB + (1 - coef) * sB);
        int a = (int) (coef * fA + (1 - coef) * sA);

        r = Math.min(255, r);
        g = Math.min(255, g);
        b = Math.min(255, b);
        a = Math.min(255, a);

        // The channels are packed back into ARGB; an alpha of 128 or more makes the int negative,
        // but its bits are still the intended colour.
        return a << 24 | r << 16 | g << 8 | b;
    }

}
