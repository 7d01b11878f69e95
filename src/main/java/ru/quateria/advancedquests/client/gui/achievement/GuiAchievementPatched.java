package ru.quateria.advancedquests.client.gui.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.achievement.GuiAchievement;
import net.minecraft.stats.Achievement;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.utils.client.CMCUtils;

/**
 * Achievement overlay that shows the title, subtitle and icon of an AchievementPatched as a toast in
 * the top right corner for LIFETIME milliseconds; a new toast replaces the shown one.
 */
public class GuiAchievementPatched extends GuiAchievement implements IGui {

    public static final long LIFETIME = 3000;

    private AchievementPatched shown;
    private long shownAt;

    public GuiAchievementPatched() {
        super(Minecraft.func_71410_x());
    }

    @Override
    public void func_146256_a(Achievement achievement) {
        if (achievement instanceof AchievementPatched) {
            shown = (AchievementPatched) achievement;
            shownAt = System.currentTimeMillis();
        } else {
            super.func_146256_a(achievement);
        }
    }

    /** The toast on screen, or null once its time is over. */
    public AchievementPatched getShown() {
        // Strictly greater, so at exactly LIFETIME the toast is still returned; once cleared,
        // drawing falls back to vanilla.
        if (shown != null && System.currentTimeMillis() - shownAt > LIFETIME) {
            shown = null;
        }
        return shown;
    }

    public long getShownAt() {
        return shownAt;
    }

    @Override
    public void func_146254_a() {
        AchievementPatched toast = getShown();
        if (toast == null) {
            super.func_146254_a();
            return;
        }
        CMCUtils.updateResolution();
        // The toast is 160 wide, so its right edge meets the screen's right edge.
        double x = CMCUtils.getScreenRect().getW() - 160;
        // Slides in over the first and out over the last 10% of its lifetime, like vanilla's toast.
        double t = (System.currentTimeMillis() - shownAt) / (double) LIFETIME;
        // t = 0 gives -32, fully above the screen; t = 0.05 gives -16; t from 0.1 to 0.9 gives 0;
        // t = 1 gives -32 again.
        double y = -32 * Math.max(0, 1 - Math.min(t, 1 - t) * 10);
        drawRectF(x, y, x + 160, y + 32, 0xE0202020);
        if (toast.getIco() != null && !toast.getIco().isEmpty()) {
            CMCUtils.drawStackedIco(this, toast.getIco(), x + 8, y + 8, 16);
        }
        drawStringF(toast.getTitle(), x + 30, y + 7, 0xFFFF00);
        drawStringF(toast.getSubtitle(), x + 30, y + 18, 0xFFFFFF);
    }
}
