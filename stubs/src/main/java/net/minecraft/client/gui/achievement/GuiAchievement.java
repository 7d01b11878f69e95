// Stand-in for Minecraft 1.7.10's GuiAchievement (host code): the toast overlay, which shows nothing.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.stats.Achievement;

public class GuiAchievement extends Gui {
    public GuiAchievement(Minecraft mc) {}

    public void func_146256_a(Achievement achievement) {}

    public void func_146254_a() {}
}
