/*
 * Draws a modal quest-detail panel over the quest pane. It shows a dimmed backdrop, a status line
 * with the completion percentage, the wrapped title, grids of task and reward icon buttons, a
 * scrollable description and action buttons. Each draw call clears the `buttons` map and refills
 * it with rectangles relative to the panel origin, and release hit-tests the mouse against that
 * map and runs the matching callback, so clicks act on the layout of the last drawn frame.
 * setCurrentQuestID selects the quest and builds the description, and getQuest resolves that id
 * against PartQuestPane's current category. Inner button classes reach the shared singleton
 * through INSTANCE, and the description scroll offset is static and clamped by mouseInput.
 */
package ru.quateria.advancedquests.client.gui.quests;

import com.google.common.collect.ImmutableList;

import java.awt.Color;
import java.awt.Desktop;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import ru.quateria.Utils.gui.drawmodule.GuiUtils;
import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.networking.packets.CPacketCheckMark;
import ru.quateria.advancedquests.networking.packets.CPacketTryGetReward;
import ru.quateria.advancedquests.networking.packets.CPacketTrySendFluid;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.DrawableElement;
import ru.quateria.advancedquests.utils.client.FontAPI;
import ru.quateria.advancedquests.utils.client.ImageElement;
import ru.quateria.advancedquests.utils.client.TextElement;
import ru.quateria.advancedquests.utils.client.ZGraphic;

import su.metalabs.lib.api.fonts.CustomFont;
import su.metalabs.lib.api.fonts.FontTypes;
import su.metalabs.lib.api.fonts.PlaceType;

public class PartQuestProgress implements IGui, IGuiPart {
    private static final int MAX_OFFSET = 25;
    private static final int DESCRIPTION_FONT_COLOR = new Color(170, 170, 170).getRGB();
    /**
     * Translucent green behind the description when progress is exactly 100; PROCESS_COLOR is used
     * otherwise.
     */
    private static final int COMPLETE_COLOR = new Color(0, 170, 0, 51).getRGB();
    private static final int PROCESS_COLOR = new Color(255, 255, 255, 28).getRGB();

    /**
     * Gates draw, click, release and mouseInput; close and an outside release clear it.
     */
    public boolean visible = false;
    /**
     * Pixels the description is scrolled up, static so every instance shares it; close resets it
     * to 0 and mouseInput keeps it between 0 and the overflow height.
     */
    private static int descriptionOffset;
    /**
     * -1 means no quest is selected, which makes getQuest return null and draw skip all quest
     * content.
     */
    private int currentQuestID = -1;

    /**
     * Built by rebuildDescription; null when the quest has no description text or after close,
     * which also drops the description height from getRect.
     */
    public List<? extends DrawableElement> description;

    /**
     * Rectangles are panel-local and rebuilt on every draw; HashMap iteration order decides both
     * drawing order and which button wins in release if rectangles overlap.
     */
    public Map<Rect, Btn> buttons = new HashMap<>();

    /**
     * The description is rebuilt right away. If no quest resolves, rebuildDescription returns
     * early and the previous description stays.
     */
    public void setCurrentQuestID(int id) {
        this.currentQuestID = id;
        rebuildDescription();
    }

    /**
     * Keeps at most two decimals, e.g. 66.666 becomes "66.67" and 50.0 becomes "50".
     */
    DecimalFormat formatter = new DecimalFormat("#.##");

    private static PartQuestProgress INSTANCE;

    /**
     * Created lazily, but the constructor also assigns INSTANCE, so the most recently constructed
     * instance is the one every inner button and static caller uses.
     */
    public static PartQuestProgress getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PartQuestProgress();
        }
        return INSTANCE;
    }

    public PartQuestProgress() {
        INSTANCE = this;
    }

    /**
     * Clears selection, scroll and description so the next opened quest starts from the top with
     * no stale text.
     */
    public void close() {
        PartQuestProgress.this.visible = false;
        currentQuestID = -1;
        descriptionOffset = 0;
        description = null;
    }

    /**
     * Turns '&' codes into '§', splits the text with FontAPI.formatText, and maps each line to
     * drawable elements. A line that fully matches the image pattern becomes an ImageElement, or
     * nothing if parsing fails. A blank line becomes a single-space element. Any other line is
     * word-wrapped to 740 pane units via splitLines. Sizes come from the pane rectangle at
     * selection time, and draw never calls this method.
     */
    private void rebuildDescription() {
        Quest quest = getQuest();
        // Without a quest the existing description is left as it was, not cleared.
        if (quest == null) return;
        String raw = quest.getDescription();
        if (raw == null || raw.trim().isEmpty()) {
            description = null;
            return;
        }

        Rect mainRect = PartQuestPane.getInstance().getRect();
        // Font size and wrap width scale with the pane height, so the same quest wraps differently
        // at other window sizes.
        int fontSize = (int) CMCUtils.toH(mainRect, 38);

        int descW = (int) CMCUtils.toH(mainRect, 740);

        ImmutableList.Builder<DrawableElement> builder = ImmutableList.builder();
        List<String> lines = FontAPI.INSTANCE.formatText(raw.replace('&', '§'));
        // One element instance is shared by every blank line, since the text never changes.
        TextElement spaceElement = new TextElement(" ", fontSize, DESCRIPTION_FONT_COLOR, false, null, false, null, 120);

        for (String line : lines) {
            if (ImageElement.getHtmlRegex().matcher(line).matches()) {
                ImageElement image = ImageElement.tryParse(line);
                if (image != null) {
                    builder.add(image);
                }
            } else {
                if (line.trim().isEmpty()) {
                    builder.add(spaceElement);
                } else {
                    List<String> split = splitLines(fontSize, line, descW, FontAPI.INSTANCE.getPixelSmooth());
                    for (String s : split) {
                        builder.add(new TextElement(s, fontSize, DESCRIPTION_FONT_COLOR, false, null, false, null, 120));
                    }
                }
            }
        }

        description = builder.build();
    }

    @Override
    public void onClose() {
        close();
    }

    /**
     * Greedy word wrap on spaces. "/n" is padded into its own token, and a token ending in "/n"
     * forces a break before the next one. Format codes found in a token replace the carried codes,
     * and each new line starts with them so colours continue across wraps. Example with w=100,
     * spaceW=5 and tokens "aa", "bb", "cc" each 40 wide: after "aa" the width is 45; "bb" fits (85
     * ≤ 100), making 130; "cc" overflows, so the output is "aa bb " and then "cc".
     */
    public List<String> splitLines(int size, String in, float w, CustomFont fontRenderer) {
        List<String> args = new ArrayList<>(Arrays.asList(in.replace("/n", " /n ").split(" ")));

        StringBuilder builder = new StringBuilder();

        List<String> out = new ArrayList<>();
        float comulW = 0;
        // Space width is measured once and added after every token except the last.
        float spaceW = FontAPI.INSTANCE.getWidth(size, " ", fontRenderer);
        StringBuilder prevFormatCode = new StringBuilder();
        for (int i = 0; i < args.size(); ++ i) {
            String line = args.get(i);
            List<String> paragraphs = CMCUtils.findParagraphs(line);
            // Only tokens that contain codes touch the carried prefix, and the newest token's
            // codes replace the older set entirely rather than adding to it.
            if (!paragraphs.isEmpty()) {
                prevFormatCode = new StringBuilder();
                for (String it : paragraphs) {
                    prevFormatCode.append(it);
                }
            }
            // A line breaks before a token when the previous token ended with "/n" or when it would
            // overflow the width. A first token wider than w still starts with an empty line in
            // the output.
            boolean lineBreakBefore = ( i != 0 && args.get(i - 1).endsWith("/n"));
            float lineWidth = FontAPI.INSTANCE.getWidth(size, line, fontRenderer);
            if (lineBreakBefore || comulW + lineWidth > w) {
                comulW = 0;
                // The "/n" markers are stripped only when a line is emitted; they stay in the
                // builder until then.
                out.add(builder.toString().replace("/n", ""));
                builder = new StringBuilder(prevFormatCode.toString());
            }
            builder.append(line);
            if (i != args.size() - 1) {
                builder.append(" ");
                comulW += spaceW;
            }
            comulW += lineWidth;
        }
        // The last line is always added, so the result has at least one entry even for empty
        // input.
        out.add(builder.toString().replace("/n", ""));

        return out;
    }

    @Override
    public void draw(int mx, int my) {
        if (!visible) return;
        Rect rect = getRect();
        double rx = rect.x;
        double ry = rect.y;
        double rw = rect.w;
        double rh = rect.h;
        Rect screen = CMCUtils.getScreenRect();
        // Clearing first means drawTasks, drawRewards and the action buttons below repopulate the
        // map, and anything not re-added this frame stops being clickable.
        buttons.clear();
        ZGraphic.disableDepth();

        // The backdrop starts at (-rx, -ry) so that, under the panel translation, it begins at the
        // screen origin.
        pushAndDraw(() -> {
            drawRectF(
                    -rx,
                    -ry,
                    screen.w,
                    screen.h,
                    0x66000000
            );
            Quest quest = getQuest();
            if (quest != null) {
                float btnsRectH = getBtnsRectH(quest);
                mc().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/back.png"));
                GuiUtils.renderColor(0xFFFFFF, 1);
                drawTexture(
                        0,
                        0,
                        rw,
                        rh
                );
                float progress;
                // A quest with no tasks counts as fully done and shows the completed label.
                if (quest.getTasks().isEmpty()) {
                    progress = 100;
                } else {
                    // [0-1]
                    List<Float> taskProgress = new ArrayList<>();
                    for (Task<?> value : quest.getTasks().values()) {
                        taskProgress.add(value.getProgress(
                                INSTANCE.mc().field_71439_g.func_70005_c_(),
                                quest.getCategory(),
                                quest
                        ));
                    }
                    float progressSum = 0;
                    for (Float value : taskProgress) {
                        progressSum += value;
                    }
                    // Average of per-task fractions scaled to percent. Example: tasks at 1.0, 0.5
                    // and 0.0 give 1.5 / 3 * 100 = 50.
                    progress = (progressSum / quest.getTasks().size()) * 100f;
                }
                // Picks the first EnumProgress constant, in declaration order, whose threshold is
                // at least the percentage; ORANGE stays if none qualifies.
                EnumProgress choosed = EnumProgress.ORANGE;
                for (EnumProgress value : EnumProgress.values()) {
                    if (progress <= value.getProgress()) {
                        choosed = value;
                        break;
                    }
                }
                // Only an exact 100 shows the completed text; otherwise the chosen colour code is
                // prefixed to the formatted number, e.g. "50%".
                String progressFormatted = progress == 100f
                        ? "§aЗАВЕРШЁН"
                        : ("§" + choosed.getChatFormatting().func_96298_a() + formatter.format(progress) + '%');
                String status = "§8КВЕСТ: " + progressFormatted;
                FontAPI.INSTANCE.draw(
                        (int) CMCUtils.toH(rect, 72),
                        status,
                        CMCUtils.toW(rect, 450),
                        CMCUtils.toH(rect, 95),
                        Color.WHITE,
                        PlaceType.CENTERED,
                        false,
                        FontTypes.minecraftFive
                );
                String title = quest.getTitle();

                // The title is wrapped to 450 panel units and joined with newlines so its measured
                // height can push the task section down.
                int fontSize = (int) CMCUtils.toH(rect, 58);
                int descW = (int) CMCUtils.toW(rect, 450);
                List<String> lines = splitLines(fontSize, title, descW, FontAPI.INSTANCE.getPixelSmooth());
                String joinedTitle = String.join("\n", lines);
                FontAPI.INSTANCE.draw(
                        fontSize,
                        joinedTitle,
                        (int) CMCUtils.toW(rect, 450) + 5,
                        (int) CMCUtils.toH(rect, 145),
                        Color.WHITE,
                        PlaceType.CENTERED,
                        false,
                        FontAPI.INSTANCE.getPixelSmooth()
                );

                // Top edge of the task and reward boxes: 160 units below the panel top plus the
                // rendered title height.
                float baseYTaskY = CMCUtils.toH(rect, 145 + 15) + FontAPI.INSTANCE.getHeight(fontSize, joinedTitle, FontAPI.INSTANCE.getPixelSmooth());

                float tasksY = baseYTaskY;
                // Icons start 45 units below the box top, leaving room for the section headings
                // drawn at +15.
                tasksY += CMCUtils.toH(rect, 45);
                drawTasks(
                        mx, my,
                        quest,
                        tasksY
                );
                drawRewards(
                        mx, my,
                        quest,
                        tasksY
                );

                // Bottom edge of both boxes: grid height from getBtnsRectH, computed from raw task
                // and reward counts, plus 70 units of padding.
                float finalY = baseYTaskY + btnsRectH + CMCUtils.toH(rect, 35 + 35);

                Color tasksColor;
                if (progress == 100f) {
                    tasksColor = new Color(0, 170, 0, 51);
                } else {
                    tasksColor = new Color(85, 255, 255, 51);
                }

                // Left box behind tasks, green when complete and cyan otherwise; the four numbers
                // are the box corners in panel units.
                getInstance().drawRectF(
                        CMCUtils.toW(rect, 60),
                        baseYTaskY,
                        CMCUtils.toW(rect, 447),
                        finalY,
                        tasksColor.getRGB()
                );



                Color rewardsColor;
                if (progress == 100f) {
                    rewardsColor = new Color(0, 170, 0, 51);
                } else {
                    rewardsColor = new Color(255, 170, 0, 51);
                }

                // Right box behind rewards, mirroring the left box from 452 to 839 units.
                getInstance().drawRectF(
                        CMCUtils.toW(rect, 452),
                        baseYTaskY,
                        CMCUtils.toW(rect, 839),
                        finalY,
                        rewardsColor.getRGB()
                );



                String tasksTitle = I18n.func_135052_a("quest_tasks.text");

                FontAPI.INSTANCE.draw(
                        (int) CMCUtils.toH(rect, 40),
                        tasksTitle,
                        CMCUtils.toW(rect, 254),
                        baseYTaskY + CMCUtils.toH(rect, 15),
                        Color.WHITE,
                        PlaceType.CENTERED,
                        false,
                        FontAPI.INSTANCE.getPixelSmooth()
                );

                String rewardsTitle = I18n.func_135052_a("quest_rewards.text");
                FontAPI.INSTANCE.draw(
                        (int) CMCUtils.toH(rect, 40),
                        rewardsTitle,
                        CMCUtils.toW(rect, 646),
                        baseYTaskY + CMCUtils.toH(rect, 15),
                        Color.WHITE,
                        PlaceType.CENTERED,
                        false,
                        FontAPI.INSTANCE.getPixelSmooth()
                );
                // The description area is capped at 480 units high. Elements are stacked
                // vertically and shifted up by the scroll offset, and a scissor box hides what
                // falls outside.
                if (description != null) {
                    List<? extends DrawableElement> list = description;
                    float ownHeight = 0;
                    float maxHeightH = CMCUtils.toH(rect, 480);
                    double height = 0;
                    for (DrawableElement element : list) height += element.getHeight();
                    // Only the visible height, not the full content height, sizes the backdrop
                    // rectangle.
                    height = Math.min((float) height, maxHeightH);
                    Rect toDrawRect = new Rect(
                            CMCUtils.toW(rect, 60),
                            finalY + CMCUtils.toH(rect, 5),
                            CMCUtils.toW(rect, 840),
                            (float) height
                    );
                    float pStartX = CMCUtils.toW(rect, 75);
                    float pStartY = finalY + CMCUtils.toH(rect, 25);
                    int offset = descriptionOffset;

                    getInstance().drawRectF(
                            toDrawRect.getX(),
                            toDrawRect.getY(),
                            toDrawRect.getW(),
                            toDrawRect.getH() + pStartY + CMCUtils.toH(rect, 15),
                            progress == 100f ? COMPLETE_COLOR : PROCESS_COLOR
                    );

                    ZGraphic.pushMatrix();
                    ZGraphic.enableScissor();
                    // The scissor box gets rx and ry added back, unlike the translated draw calls,
                    // and is narrowed by 100 units.
                    getInstance().scissorTest(
                            rx + pStartX,
                            ry + pStartY,
                            toDrawRect.getW() - CMCUtils.toW(rect, 100),
                            toDrawRect.getH()
                    );

                    for (DrawableElement element : list) {
                        // Images are centred on x = 450 units; text starts at the 75-unit left
                        // margin.
                        float x = element instanceof ImageElement ? (CMCUtils.toW(rect, 450) - element.getWidth() / 2) : pStartX;
                        element.draw(x, pStartY + ownHeight - offset, mx, my);
                        ownHeight += element.getHeight();
                    }

                    ZGraphic.disableScissor();
                    ZGraphic.popMatrix();
                    // The scroll hint appears only while content overflows and the offset is not
                    // yet at the bottom limit, the same limit mouseInput clamps to.
                    if (ownHeight > maxHeightH) {
                        if (offset != (int) (ownHeight - maxHeightH)) {
                            String scrollHint = StatCollector.func_74838_a("quest_description.scroll");
                            int oneLineFontSize = (int) CMCUtils.toH(rect, 38);
                            float width = FontAPI.INSTANCE.getWidth(oneLineFontSize, scrollHint, FontAPI.INSTANCE.getPixelSmooth()),
                                    hintHeight = FontAPI.INSTANCE.getHeight(oneLineFontSize, scrollHint, FontAPI.INSTANCE.getPixelSmooth());
                            getInstance().drawRectF(
                                    CMCUtils.toW(rect, 445) - width / 2f,
                                    (finalY + maxHeightH) - CMCUtils.toH(rect, 25),
                                    CMCUtils.toW(rect, 455) + width / 2f,
                                    (finalY + maxHeightH) + hintHeight - CMCUtils.toH(rect, 15),
                                    0xCC000000
                            );
                            FontAPI.INSTANCE.draw(
                                    oneLineFontSize,
                                    scrollHint,
                                    CMCUtils.toW(rect, 450) - width / 2f,
                                    (finalY + maxHeightH) - CMCUtils.toH(rect, 15),
                                    Color.WHITE,
                                    null,
                                    false,
                                    FontAPI.INSTANCE.getPixelSmooth()
                            );
                        }
                    }
                    // Advances past the visible part of the description so the action buttons sit
                    // below it.
                    finalY += CMCUtils.toH(rect, 25) + Math.min(ownHeight, toDrawRect.getH());
                }

                // Shifts the reward button right when a link button takes the left slot.
                float extraX = 0;
                URI url = quest.getUrl();
                if (url != null) {
                    buttons.put(new Rect(
                            extraX + CMCUtils.toW(rect, 90),
                            finalY + CMCUtils.toH(rect, 30),
                            CMCUtils.toW(rect, 300),
                            CMCUtils.toH(rect, 80)
                    ), new OpenLinkButton(url));
                    extraX += CMCUtils.toH(rect, 165);
                }

                // The reward button is only added with a category. It counts as claimable if any
                // reward id is in the player's canGetReward map. Clicking sends a claim packet for
                // every reward of the quest, and the server decides which succeed.
                Category category = PartQuestPane.getInstance().getCategory();
                if (category != null) {
                    boolean isComplete = quest.isComplete(mc().field_71439_g, category);
                    boolean canGetReward = false;
                    if (isComplete) {
                        PlayerData playerData = SyncData.getData();
                        if (playerData != null) {
                            for (Reward reward : quest.getRewards().values()) {
                                if (playerData.canGetReward.containsKey(reward.getId())) {
                                    canGetReward = true;
                                    break;
                                }
                            }
                        }
                    }

                    Rect rewardRect = new Rect(
                            extraX + CMCUtils.toW(rect, 246),
                            finalY + CMCUtils.toH(rect, 30),
                            CMCUtils.toW(rect, 406),
                            CMCUtils.toH(rect, 80)
                    );
                    Btn rewardBtn = new RewardBtn(
                            isComplete,
                            canGetReward,
                            () -> {
                                for (Reward reward : quest.getRewards().values()) {
                                    new CPacketTryGetReward(reward.getId(), reward.getQuestID(), reward.getCategoryID()).sendToServer();
                                }
                            }
                    );
                    buttons.put(rewardRect, rewardBtn);
                }

                // Placed relative to the screen origin via -rx, -ry. Its callback does nothing, so
                // clicking it only hides the panel through release's outside-the-panel path when
                // the point lies outside getRect.
                buttons.put(
                        new Rect(
                                -rx + CMCUtils.toW(rect, 1750),
                                -ry + CMCUtils.toH(rect, 80),
                                CMCUtils.toW(rect, 80),
                                CMCUtils.toH(rect, 70)
                        ), new CloseBtn(() -> {
                            // nop
                        })
                );
            }

            // Draws every registered button, including the task and reward icons added by
            // drawTasks and drawRewards, with panel-local rectangles.
            for (Map.Entry<Rect, Btn> entry : this.buttons.entrySet()) {
                entry.getValue().draw(rect, entry.getKey(), mx, my);
            }
        }, rx, ry, 155);

        ZGraphic.enableDepth();
    }

    /**
     * Registers one icon button per distinct task and an editor-only add button, laid out in a
     * grid centred on x = 252 units. Left click acts by task type: it opens the consume screen for
     * an incomplete consuming item task, or sends a checkmark or fluid packet for an incomplete
     * task of those types. Right click opens the task context menu for editors. Completed tasks
     * get a check overlay.
     */
    public void drawTasks(int mx, int my, Quest quest, float baseY) {
        Category category = PartQuestPane.getInstance().getCategory();
        if (category == null) return;
        EntityClientPlayerMP me = mc().field_71439_g;
        Rect rect = getRect();

        List<Btn> toAdd = new ArrayList<>();

        // Deduplicated through a HashSet because the same task may appear under several keys; the
        // set loses order, so it is re-sorted by creation time.
        Set<Task<?>> distinct = new HashSet<>(quest.getTasks().values());
        List<Task<?>> tasks = new ArrayList<>(distinct);
        tasks.sort(Comparator.comparingLong(o -> o.creationTime));
        for (Task<?> task : tasks) {
            TaskProgression progression = task.getProgression(me.func_70005_c_(), category, quest);

            List<String> hoverText = task.getHoveredText(me, category, quest);
            // Item tasks show their stored icon; other types ask for a player-specific display
            // icon.
            String ico = task instanceof TaskItem ? task.ico : task.getIcoForDisplay(me, category, quest);
            Btn button = new Btn(
                    hoverText,
                    ico,
                    task.getIcoOverlay(me, category, quest),
                    () -> {
                // Read when the callback runs from release, so it reflects the mouse button of the
                // current input event.
                int mouseEvent = Mouse.getEventButton();
                if (mouseEvent == 0) {
                    if (task instanceof TaskItem) {
                        if (!progression.isComplete() && ((TaskItem) task).consume) {
                            mc().func_147108_a(new GuiTaskItemConsume((TaskItem) task));
                        }
                    } else if (task instanceof TaskCheckmark) {
                        if (!progression.isComplete()) {
                            new CPacketCheckMark(task.getId(), task.getQuestID(), task.getCategoryID()).sendToServer();
                        }
                    } else if (task instanceof TaskFluid) {
                        if (!progression.isComplete()) {
                            new CPacketTrySendFluid(task.getId(), task.getQuestID(), task.getCategoryID()).sendToServer();
                        }
                    }
                } else if (mouseEvent == 1) {
                    PlayerData playerData = SyncData.getData();
                    if (playerData != null) {
                        if (playerData.isEditor()) {
                            task.genContext(mx, my, category, quest);
                            PartContextMenu.getInstance().visible = true;
                        }
                    }
                }
            });
            if (progression.isComplete()) {
                button.setAdditionalIco(new ResourceLocation("advancedquests", "textures/gui/icons/check.png"));
            }
            toAdd.add(button);
        }

        // The add button goes last so it always sits after the real tasks in the grid.
        PlayerData playerData = SyncData.getData();
        if (playerData != null && playerData.isEditor()) {
            toAdd.add(new Btn(
                    Collections.singletonList(I18n.func_135052_a("tasks_add_hovered.text")),
                    CMCUtils.getBaseIco("add"),
                    "",
                    () -> {
                        PartContextMenu.Realizations.createQuestsOrImageOrTask(mx, my, quest);
                        PartContextMenu.getInstance().visible = true;
                    }
            ));
        }

        // 34 px per slot holds a 32 px icon plus a 2 px gap. Rows hold at most 7, or fewer if 387
        // units cannot fit them. leftX centres the first row: 7 buttons span 7 * 34 - 5 = 233 px,
        // starting 116.5 px left of the centre line.
        int btnSize = 34;
        int maxPerRow = Math.min(7, ((int) CMCUtils.toW(rect, 400 - 13)) / btnSize);
        float leftX = CMCUtils.toW(rect, 252) - (((Math.min(maxPerRow, toAdd.size()) * btnSize) - 5) / 2f);

        float currentY = baseY;
        int rowCount = 0;

        for (int i = 0; i < toAdd.size(); i++) {
            Btn btn = toAdd.get(i);

            // Example with maxPerRow 7: i = 9 gives column 2 on the second row, at baseY + 34.
            int col = i % maxPerRow;

            if (col == 0) {
                rowCount += 1;
                if (i != 0) {
                    currentY += btnSize;
                }
            }

            float x = leftX + col * btnSize;

            Rect rectBtn = new Rect(x, currentY, 32);
            buttons.put(rectBtn, btn);
        }
    }

    /**
     * Builds the reward grid centred at x = 646 units, using the same slot math as drawTasks.
     * Non-editors do not see hidden rewards until the quest is complete. A click claims the reward
     * if the player may, and an editor's right click opens the context menu instead. An info
     * overlay marks claimable rewards, and a check marks rewards of a started, completed quest.
     */
    public void drawRewards(int mx, int my, Quest quest, float baseY) {
        Category category = PartQuestPane.getInstance().getCategory();
        if (category == null) return;
        EntityClientPlayerMP me = INSTANCE.mc().field_71439_g;
        PlayerData playerData = SyncData.getData();
        Rect rect = INSTANCE.getRect();

        List<Btn> toAdd = new ArrayList<>();

        List<Reward> rewards = new ArrayList<>(quest.getRewards().values());
        if (playerData == null || !playerData.isEditor()) {
            if (me != null && !quest.isComplete(me, category)) {
                rewards.removeIf(Reward::isHidden);
            }
        }
        rewards.sort(Comparator.comparingLong(o -> o.creationTime));
        int requirementRewardsCount = 0;
        for (Reward reward : rewards) {
            // Without a client player, no reward buttons are made, leaving at most the editor add
            // button.
            if (me == null) continue;
            Btn btn = new Btn(
                    reward.getHoveredText(me, category, quest),
                    reward.getIco(),
                    reward.getIcoOverlay(me, category, quest),
                    () -> {
                        if (Mouse.getEventButton() == 1) {
                            if (playerData != null && playerData.isEditor()) {
                                reward.genContext(mx, my, category, quest);
                                PartContextMenu.getInstance().visible = true;
                                return;
                            }
                        }

                        // Uses the PlayerData captured at draw time, but reads its canGetReward
                        // map when clicked.
                        boolean canClaim = false;

                        if (playerData != null) {
                            canClaim = playerData.canGetReward.containsKey(reward.getId());
                        }

                        if (canClaim) {
                            new CPacketTryGetReward(
                                    reward.getId(),
                                    reward.getQuestID(),
                                    reward.getCategoryID()
                            ).sendToServer();
                        }
                    }
            );

            // The same claimability test at draw time chooses the overlay icon.
            boolean canClaim = playerData != null && playerData.canGetReward.containsKey(reward.getId());
            if (canClaim) {
                btn.setAdditionalIco(new ResourceLocation("advancedquests", "textures/gui/icons/info.png"));
            } else {
                // The check overlay uses the quest's own category, not the pane's, to test started
                // and complete.
                Quest currentQuest = INSTANCE.getQuest();
                if (currentQuest != null) {
                    Category questCategory = currentQuest.getCategory();
                    if (questCategory != null && currentQuest.isStarted(me, questCategory)) {
                        if (currentQuest.isComplete(me, questCategory)) {
                            btn.setAdditionalIco(new ResourceLocation("advancedquests", "textures/gui/icons/check.png"));
                        }
                    }
                }
            }
            toAdd.add(btn);
        }

        if (playerData != null && playerData.isEditor()) {
            toAdd.add(new Btn(
                    Collections.singletonList(I18n.func_135052_a("rewards_add_hovered.text")),
                    CMCUtils.getBaseIco("add"),
                    "",
                    () -> {
                        PartContextMenu.Realizations.createReward(mx, my, quest);
                        PartContextMenu.getInstance().visible = true;
                    }
            ));
        }
        int btnSize = 34;
        // Same row limit as drawTasks, computed with float division before the cast.
        int maxPerRow = (int) Math.min(7f, CMCUtils.toW(rect, 400 - 13) / btnSize);

        float leftX = CMCUtils.toW(rect, 646) - (((Math.min(maxPerRow, toAdd.size()) * btnSize) - 5) / 2f);
        float currentY = baseY;
        int rowCount = 0;

        for (int i = 0; i < toAdd.size(); i++) {
            int col = i % maxPerRow;
            if (col == 0) {
                if (i != 0) {
                    currentY += btnSize;
                }
                rowCount++;
            }

            float x = leftX + (i % maxPerRow) * btnSize;
            Rect rectBtn = new Rect(x, currentY, 32);
            buttons.put(rectBtn, toAdd.get(i));
        }
    }

    @Override
    public boolean click(int mx, int my) {
        if (visible) return true;
        return IGuiPart.super.click(mx, my);
    }

    @Override
    public boolean release(int mx, int my) {
        if (visible) {
            if (!over(mx, my)) {
                visible = false;
                return false;
            }
            Rect rect = getRect();
            Set<Rect> rects = buttons.keySet();
            for (Rect btnRect : rects) {
                if (btnRect.contains(mx - rect.x, my - rect.y)) {
                    Btn btn = buttons.get(btnRect);
                    btn.onClick.run();
                    break;
                }
            }
            return true;
        }
        return IGuiPart.super.release(mx, my);
    }

    @Override
    public boolean over(int mx, int my) {
        return getRect().contains(mx, my);
    }

    /**
     * Opens the quest's URI through the AWT Desktop browser and prints any failure instead of
     * throwing; the texture swaps while hovered.
     */
    public class OpenLinkButton extends Btn {
        private final ResourceLocation TEXTURE = new ResourceLocation("advancedquests", "textures/gui/open_url.png"),
                TEXTURE_HOVER = new ResourceLocation("advancedquests", "textures/gui/open_url_hover.png");

        public OpenLinkButton(URI link) {
            super(Collections.emptyList(), "", "", () -> {
                try {
                    Desktop.getDesktop().browse(link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void draw(Rect mainRect, Rect btnRect, int mx, int my) {
            double relMouseX = mx - mainRect.getX();
            double relMouseY = my - mainRect.getY();
            boolean isHovered = btnRect.contains(relMouseX, relMouseY);
            ResourceLocation texture = isHovered ? TEXTURE_HOVER : TEXTURE;
            INSTANCE.mc().func_110434_K().func_110577_a(texture);
            INSTANCE.drawTexture(btnRect.getX(), btnRect.getY(), btnRect.getW(), btnRect.getH());
        }
    }

    /**
     * `active` is whether the quest is complete and `reward` whether anything is claimable. An
     * incomplete quest always shows d.png. A complete quest with something to claim shows a.png,
     * or ah.png when hovered. A complete quest with nothing left to claim shows the received label
     * as text.
     */
    public final class RewardBtn extends Btn {
        private final boolean active, reward;
        public RewardBtn(boolean active, boolean reward, Runnable onClick) {
            super(Collections.emptyList(), "", "", onClick);
            this.active = active;
            this.reward = reward;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isReward() {
            return reward;
        }

        @Override
        public void draw(Rect mainRect, Rect btnRect, int mx, int my) {
            INSTANCE.glColor(Color.WHITE.getRGB());
            if (reward || !active) {
                double relMouseX = mx - mainRect.getX();
                double relMouseY = my - mainRect.getY();
                boolean isHovered = btnRect.contains(relMouseX, relMouseY);
                ResourceLocation texture;
                if (isHovered) {
                    texture = active ?
                            new ResourceLocation("advancedquests", "textures/gui/ah.png") :
                            new ResourceLocation("advancedquests", "textures/gui/d.png");
                } else {
                    texture = active ?
                            new ResourceLocation("advancedquests", "textures/gui/a.png") :
                            new ResourceLocation("advancedquests", "textures/gui/d.png");
                }
                INSTANCE.mc().func_110434_K().func_110577_a(texture);
                INSTANCE.drawTexture(btnRect.getX(), btnRect.getY(), btnRect.getW(), btnRect.getH());
            } else {
                if (active) {
                    String text = "§aнаграда получена".toUpperCase(Locale.getDefault());
                    // Label size is 46 units of the button's own height, centred on the button.
                    int oneLineFontSize = (int) CMCUtils.toH(btnRect, 46);
                    FontAPI.INSTANCE.draw(
                            oneLineFontSize,
                            text,
                            (float) (btnRect.getX() + (btnRect.getW() / 2d)),
                            (float) (btnRect.getY() + (btnRect.getH() / 2d)),
                            Color.WHITE,
                            PlaceType.ALIGN_CENTER,
                            false,
                            FontTypes.minecraftFive
                    );
                }
            }
        }
    }

    /**
     * Wraps the callback so a null one is ignored; the icon is tinted gray while hovered.
     */
    public class CloseBtn extends Btn {
        public CloseBtn(Runnable onClick) {
            super(Collections.emptyList(), "", "", () -> {
                if (onClick != null) {
                    onClick.run();
                }
            });
        }

        @Override
        public void draw(Rect mainRect, Rect btnRect, int mx, int my) {
            // Nothing is drawn without both rectangles, since hover needs the panel origin.
            if (mainRect == null || btnRect == null) {
                return;
            }
            double localX = mx - mainRect.getX();
            double localY = my - mainRect.getY();
            boolean under = btnRect.contains(localX, localY);
            if (under) {
                INSTANCE.glColor(Color.gray.getRGB());
            } else {
                INSTANCE.glColor(Color.white.getRGB());
            }
            mc().func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/close.png"));
            INSTANCE.drawTexture(
                    btnRect.getX(),
                    btnRect.getY(),
                    btnRect.getW(),
                    btnRect.getH()
            );
        }
    }

    /**
     * Base icon button. While hovered it draws a dark highlight one pixel larger than the icon and
     * appends its tooltip lines to GuiQuestsMain.linesToDraw. It draws the icon with
     * additionalText through drawStackedIco, then any overlay icon at half size in the top-right
     * corner.
     */
    public class Btn {
        private final List<String> hoveredLines;
        private final String ico;
        private final String additionalText;
        private final Runnable onClick;
        private ResourceLocation additionalIco;

        public Btn(List<String> hoveredLines, String ico, String additionalText, Runnable onClick) {
            this.additionalIco = null;
            this.hoveredLines = hoveredLines;
            this.ico = ico;
            this.additionalText = additionalText;
            this.onClick = onClick;
        }

        public List<String> getHoveredLines() {
            return hoveredLines;
        }

        public String getIco() {
            return ico;
        }

        public String getAdditionalText() {
            return additionalText;
        }

        public Runnable getOnClick() {
            return onClick;
        }

        public ResourceLocation getAdditionalIco() {
            return additionalIco;
        }

        public void draw(Rect mainRect, Rect btnRect, int mx, int my) {
            ZGraphic.enableBlend();
            int color;
            // The screen mouse is converted to panel-local space to match the stored rectangle.
            boolean hovered = btnRect.contains(mx - mainRect.x, my - mainRect.y);
            if (hovered) {
                PartQuestProgress.this.drawRectF(
                        btnRect.x - 1,
                        btnRect.y - 1,
                        btnRect.x + btnRect.w + 1,
                        btnRect.y + btnRect.h + 1,
                        0x44333333
                );
                GuiQuestsMain.linesToDraw.addAll(hoveredLines);
                color = 0xFFFFFFFF;
            } else {
                // Unhovered icons are drawn at reduced alpha so the hovered one stands out.
                color = 0xAAFFFFFF;
            }
            PartQuestProgress.this.glColor(color);
            ZGraphic.enableDepth();
            CMCUtils.drawStackedIco(
                    PartQuestProgress.this,
                    ico,
                    (float) btnRect.x,
                    (float) btnRect.y,
                    (float) btnRect.w,
                    additionalText
            );
            ZGraphic.enableBlend();
            ZGraphic.disableDepth();
            if (additionalIco != null) {
                // The overlay is drawn in its own pushed state with alpha testing off, starting at
                // the icon's horizontal midpoint and half its width.
                pushAndDraw(() -> {
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    glColor(0xFFFFFFFF);
                    mc().func_110434_K().func_110577_a(additionalIco);
                    drawTexture(
                            btnRect.x + btnRect.w / 2d,
                            btnRect.y,
                            btnRect.w / 2d
                    );
                }, 0,0,100);
            }
        }

        public void setAdditionalIco(ResourceLocation additionalIco) {
            this.additionalIco = additionalIco;
        }
    }

    /**
     * Base size is 900 × 425 pane units. It grows by the title height (wrapped at 730 units), the
     * button grid height and, with a description, its height capped at 480 screen units plus 44.
     * The result is centred on the screen.
     */
    public Rect getRect() {
        Rect mainRect = PartQuestPane.getInstance().getRect();
        float w = CMCUtils.toW(mainRect, 900), h = CMCUtils.toH(mainRect, 425);

        Rect screenRect = CMCUtils.getScreenRect();

        Quest quest = getQuest();
        if (quest != null) {
            int size = (int) CMCUtils.toH(mainRect, 58);
            int descW = (int) CMCUtils.toW(mainRect, 730);
            List<String> strings = splitLines(size, quest.getTitle(), descW, FontAPI.INSTANCE.getPixelSmooth());
            String joined = String.join("\n", strings);
            h += FontAPI.INSTANCE.getHeight(size, joined, FontAPI.INSTANCE.getPixelSmooth());
            h += getInstance().getBtnsRectH(quest);
            if (description != null) {
                float packedHeight = 0;
                for (DrawableElement element : description) packedHeight += element.getHeight();
                float maxHeight = CMCUtils.toH(screenRect, 480);
                h += Math.min(packedHeight, maxHeight);
                h += CMCUtils.toH(screenRect, 44);
            }
        }

        double x = (screenRect.getW() - w) / 2d;
        double y = (screenRect.getH() - h) / 2d;
        return new Rect(x, y, w, h);
    }

    /**
     * Rows are max(tasks, rewards) divided by the per-row limit, plus one, times 34 px. Example: 8
     * tasks and 3 rewards with 7 per row give (8 / 7 + 1) * 34 = 68; no entries give 34.
     */
    public float getBtnsRectH(Quest quest) {
        int tasks = quest.getTasks().size(),
                rewards = quest.getRewards().size();
        int maxSize = Math.max(tasks, rewards);
        int rowLimit = 7;
        int fitPerRow = (int) CMCUtils.toW(CMCUtils.getScreenRect(), 400 - 13) / 34;
        return ((maxSize / Math.min(rowLimit, fitPerRow)) + 1) * 34f;
    }

    public Quest getQuest() {
        // Re-resolved on every call, so switching the pane's category changes or clears the shown
        // quest.
        Category category = PartQuestPane.getInstance().getCategory();
        if (category == null || currentQuestID == -1) {
            return null;
        }
        return category.quests.get(currentQuestID);
    }

    @Override
    public boolean mouseInput() {
        if (!visible) return IGuiPart.super.mouseInput();
        int dWheel = Mouse.getEventDWheel();
        Rect screenRect = CMCUtils.getScreenRect();

        if (dWheel != 0) {
            if (dWheel > 0) {
                if (descriptionOffset > 0) {
                    int pixelsForPick = (int) CMCUtils.toH(screenRect, 20);
                    descriptionOffset = Math.max((descriptionOffset - pixelsForPick), 0);
                }
            } else {
                if (description != null) {
                    double allHeight = 0;
                    for (DrawableElement element : description) allHeight += element.getHeight();
                    float maxHeight = CMCUtils.toH(screenRect, 480);
                    if (allHeight > maxHeight) {
                        int pixelsForPick = (int) CMCUtils.toH(screenRect, 20);
                        int offset = (int) (allHeight - maxHeight);
                        descriptionOffset = Math.min((descriptionOffset + pixelsForPick), offset);
                    }
                }
            }
        }

        return IGuiPart.super.mouseInput();
    }

    /**
     * Static accessors for the shared scroll offset; the setter does not clamp.
     */
    public static int getDescriptionOffset() {
        return descriptionOffset;
    }

    public static void setDescriptionOffset(int descriptionOffset) {
        PartQuestProgress.descriptionOffset = descriptionOffset;
    }

    public int getCurrentQuestID() {
        return currentQuestID;
    }

}
