/*
 * Lets NEI find an item stack under the mouse in quest screens. For any GuiQuestsAbs, while the
 * quest-progress part is visible, it shifts the mouse into that part's coordinates. It returns the
 * stack parsed from the first button whose rect contains that point and whose icon string starts
 * with STACK::. The other hooks do nothing, and tooltips stay enabled.
 */
package ru.quateria.advancedquests.client.gui;

import codechicken.nei.guihook.IContainerObjectHandler;

import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;

public class NeiHandler implements IContainerObjectHandler {

    /**
     * The single shared instance; the private constructor allows no others.
     */
    public static final NeiHandler INSTANCE = new NeiHandler();

    private NeiHandler() {
    }

    @Override
    public void guiTick(GuiContainer gui) {

    }

    @Override
    public void refresh(GuiContainer gui) {

    }

    @Override
    public void load(GuiContainer gui) {

    }

    @Override
    public ItemStack getStackUnderMouse(GuiContainer gui, int x, int y) {
        if (!(gui instanceof GuiQuestsAbs)) return null;

        if (!PartQuestProgress.getInstance().visible) {
            return null;
        }

        // Button rects are relative to the part's own rect, so the mouse is shifted by its origin:
        // mouse (150, 90) over a part at (100, 50) tests the point (50, 40).
        double partX = x - PartQuestProgress.getInstance().getRect().x;
        double partY = y - PartQuestProgress.getInstance().getRect().y;

        // If rects overlap, the first match in the map's iteration order wins.
        for (Map.Entry<Rect, PartQuestProgress.Btn> entry : PartQuestProgress.getInstance().buttons.entrySet()) {
            Rect rect = entry.getKey();
            PartQuestProgress.Btn btn = entry.getValue();

            if (rect.contains(partX, partY) && btn.getIco().startsWith("STACK::")) {
                return CMCUtils.parseIconStack(btn.getIco());
            }
        }

        return null;
    }

    @Override
    public boolean objectUnderMouse(GuiContainer gui, int mousex, int mousey) {
        return false;
    }

    @Override
    public boolean shouldShowTooltip(GuiContainer gui) {
        return true;
    }
}
