/*
 * Shows an item picker: a scrolling grid of creative-tab item stacks with a search field above it
 * and Accept and Exit buttons below. The grid, search and selection live as static state in
 * PartScrollItems, which the constructor adds to a GuiOperator. Each input event goes to the
 * operator first and reaches the base screen only if no part consumed it.
 */
package ru.quateria.advancedquests.client.gui.base.chooseItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.item.ItemStack;

import ru.quateria.advancedquests.client.gui.lib.GuiOperator;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;

public class GuiChooseItem extends GuiScreen implements IGui {

    private final OnItemStackCallback onComplete, onExit;
    /**
     * Captured in the constructor, so the picker must be built while the screen to return to is
     * still current.
     */
    private GuiScreen prev;
    private GuiButton success;
    private GuiButton exit;

    private GuiOperator operator = new GuiOperator();

    /**
     * Tooltip lines for one frame. They are cleared at the start of each draw, filled by the item
     * grid as it draws, then passed on after the parts so they land on top.
     */
    public List<String> linesToDraw = new ArrayList<>();

    public GuiChooseItem(OnItemStackCallback onComplete) {
        this(onComplete, null);
    }

    public GuiChooseItem(OnItemStackCallback onComplete, OnItemStackCallback onExit) {
        this.onComplete = onComplete;
        if (onExit != null) {
            this.onExit = onExit;
        } else {
            // Default exit: go back to the screen that was current when this picker was built, but
            // only while a picker is still the open screen.
            this.onExit = new OnItemStackCallback() {
                @Override
                public void invoke(ItemStack stack) {
                    Minecraft mc = Minecraft.func_71410_x();
                    if (mc.field_71462_r instanceof GuiChooseItem) {
                        mc.func_147108_a(((GuiChooseItem) mc.field_71462_r).prev);
                    }
                }
            };
        }

        this.prev = Minecraft.func_71410_x().field_71462_r;

        operator.addPart(new PartScrollItems());
    }

    @Override
    public void func_73866_w_() {
        CMCUtils.updateResolution();
        super.func_73866_w_();

        // Re-clamps an existing scroll offset to the current list length. It does nothing while
        // the offset is zero.
        PartScrollItems.scroll.addScroll(0F);

        Rect scrollRect = PartScrollItems.getRect();
        // The field sits 5 pixels above the list, spans its width and is 20 tall.
        PartScrollItems.search = new GuiTextField(field_146297_k.field_71466_p, (int) scrollRect.x, (int) (scrollRect.y - 25), (int) scrollRect.w, 20);
        // The new field is empty, so the list filtered by the old one is rebuilt.
        PartScrollItems.cache = null;

        // Two 60-wide buttons are centred with a 10-pixel gap, 10 pixels below the list. On a
        // 300-high screen the list ends at 225, so the buttons sit at 235.
        this.success = new GuiButton(0, field_146294_l / 2 - 65, (int) (scrollRect.y + scrollRect.h + 10), 60, 20, "Accept");
        this.exit = new GuiButton(0, field_146294_l / 2 + 5, (int) (scrollRect.y + scrollRect.h + 10), 60, 20, "Exit");
        this.field_146292_n.add(success);
        this.field_146292_n.add(exit);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        linesToDraw.clear();
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        operator.drawParts(mouseX, mouseY);

        func_146283_a(linesToDraw, mouseX, mouseY);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // A null result means no part consumed the press; only then can the base screen's buttons
        // react.
        if (operator.mouseClicked(mouseX, mouseY, mouseButton) == null) {
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (operator.mouseReleased(mouseX, mouseY, state) == null) {
            super.func_146286_b(mouseX, mouseY, state);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (operator.keyTyped(typedChar, keyCode) == null) {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_146274_d() {
        if (operator.mouseInput() == null) {
            super.func_146274_d();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Static and shared, and reset when a screen is built. It is null if nothing was picked
        // on this screen, so both callbacks must accept null.
        ItemStack currentStack = PartScrollItems.lastChosen;

        if (button == success) {
            onComplete.invoke(currentStack);
        } else if (button == exit) {
            onExit.invoke(currentStack);
        }
    }

    public boolean func_73868_f() {
        return true;
    }

    public interface OnItemStackCallback {
        void invoke(ItemStack itemStack);
    }

}
