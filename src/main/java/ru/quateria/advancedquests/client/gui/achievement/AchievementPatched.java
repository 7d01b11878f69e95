/*
 * An achievement that keeps its own title, subtitle and icon string: the display-name and
 * description overrides return the stored strings directly. The super call passes position 0,0, a
 * fixed Items stack and a null parent. The ico string is only stored, for callers to read through
 * getIco.
 */
package ru.quateria.advancedquests.client.gui.achievement;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class AchievementPatched extends Achievement {

    private final String title;
    private final String subtitle;
    private final String ico;

    public AchievementPatched(String title, String subtitle, String ico) {
        super(title, subtitle, 0, 0, new ItemStack(Items.field_151034_e), null);
        this.title = title;
        this.subtitle = subtitle;
        this.ico = ico;
    }

    @Override
    public IChatComponent func_150951_e() {
        return new ChatComponentText(title);
    }

    @Override
    public String func_75989_e() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIco() {
        return ico;
    }
}
