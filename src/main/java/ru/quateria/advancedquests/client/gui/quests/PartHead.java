/*
 * Draws the top header line of the quest screen: a breadcrumb with the selected category's name
 * and the share of its quests that the local player has completed, plus a right-aligned exit label
 * that closes the screen when clicked. The category comes from PartQuestPane. The exit label's
 * hover highlight is suppressed while PartQuestProgress is visible.
 */
package ru.quateria.advancedquests.client.gui.quests;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.FontAPI;

import su.metalabs.lib.api.fonts.FontTypes;
import su.metalabs.lib.api.fonts.PlaceType;

public final class PartHead implements IGuiPart, IGui {

    /**
     * Static handle set by the constructor, so getInstance returns the last header that was built.
     */
    private static PartHead INSTANCE;

    public static PartHead getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PartHead();
        }
        return INSTANCE;
    }

    public PartHead() {
        this.INSTANCE = this;
    }

    @Override
    public void draw(int mx, int my) {
        Rect r = getRect();
        int size = (int) CMCUtils.toH(r, 80);

        Category category = PartQuestPane.getInstance().getCategory();

        String title;

        // With no selected category, only the exit label is drawn.
        if (category != null) {
            StringBuilder builder = new StringBuilder();
            builder
                .append("КВЕСТЫ > ")
                .append("§a")
                .append(category.getTitle().toUpperCase(Locale.getDefault()))
                .append(" §e(");

            Collection<Quest> quests = category.getQuests().values();
            List<Quest> questList = new ArrayList<>();
            for (Quest q : quests) {
                EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
                // Completion is checked for each quest against the current client player.
                if (q.isComplete(player, category)) {
                    questList.add(q);
                }
            }

            // The cast truncates toward zero: 1 of 3 gives 33 and 3 of 4 gives 75. An empty
            // category divides 0 by 0.0, which gives NaN, and NaN casts to 0.
            int percent = (int) (questList.size() / (double) quests.size() * 100d);
            builder.append(percent).append("%)");

            title = builder.toString();
            FontAPI.INSTANCE.draw(
                size,
                title,
                (float) r.getX(),
                (float) r.getY(),
                Color.WHITE,
                PlaceType.DEFAULT,
                true,
                FontTypes.minecraftFive
            );
        }

        String exit = "Закрыть §c(esc)";
        float w = FontAPI.INSTANCE.getWidth(size, exit, FontTypes.minecraftFive);
        // The label is right-aligned by subtracting its measured width from the header's right
        // edge.
        Rect rectExit = new Rect(r.getX() + r.getW() - w, r.getY(), w, r.getH());

        // No highlight is shown while PartQuestProgress is visible.
        boolean over = rectExit.contains(mx, my) && !PartQuestProgress.getInstance().visible;

        // When hovered, the label keeps its own colours; otherwise the §7 code greys it.
        FontAPI.INSTANCE.draw(
            size,
            (over ? exit : "§7" + exit).toUpperCase(Locale.getDefault()),
            (float) rectExit.getX(),
            (float) r.getY(),
            Color.WHITE,
            PlaceType.DEFAULT,
            true,
            FontTypes.minecraftFive
        );
    }

    @Override
    public boolean click(int mx, int my) {
        Rect r = getRect();
        int size = (int) CMCUtils.toH(r, 80);

        // The box is computed the same way as in draw, so the two must change together.
        float w = FontAPI.INSTANCE.getWidth(size, "Закрыть §c(esc)", FontTypes.minecraftFive);
        Rect rectExit = new Rect(r.getX() + r.getW() - w, r.getY(), w, r.getH());

        if (rectExit.contains(mx, my)) {
            // Passing null to func_147108_a on the client instance closes the open screen.
            Minecraft.func_71410_x().func_147108_a(null);
        }
        // After the check, the interface's default result is returned.
        return IGuiPart.super.click(mx, my);
    }

    public Rect getRect() {
        Rect r = CMCUtils.getScreenRect();
        // Header strip 70 units in from the left and the top, 1800 units wide and 28 high.
        return new Rect(CMCUtils.toW(r, 70), CMCUtils.toH(r, 70), CMCUtils.toW(r, 1800), CMCUtils.toH(r, 28));
    }
}
