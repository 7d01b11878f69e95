/*
 * Two-button confirmation screen with a centred label over the default background. Accept runs
 * onComplete and Exit runs onExit. By default, onExit reopens prev, the screen that was current
 * when this object was built. The object must therefore be created while the screen to return to
 * is still shown.
 */
package ru.quateria.advancedquests.client.gui.base;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import ru.quateria.advancedquests.client.gui.lib.IGui;

public class GuiConfirm extends GuiScreen implements IGui {

    private final String label;
    private final Callback onComplete;
    private final Callback onExit;
    private GuiScreen prev;

    public GuiConfirm(String label, Callback onComplete) {
        this(label, onComplete, null);
    }

    public GuiConfirm(String label, Callback onComplete, Callback onExit) {
        this.label = label;
        this.onComplete = onComplete;
        // The default callback reads whatever screen is current when it runs, not this instance.
        // It only goes back if a GuiConfirm is still showing.
        if (onExit != null)
            this.onExit = onExit;
        else this.onExit = new Callback() {
            @Override
            public void invoke() {
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71462_r instanceof GuiConfirm)
                    mc.func_147108_a(((GuiConfirm) mc.field_71462_r).prev);
            }
        };
        this.prev = Minecraft.func_71410_x().field_71462_r;
    }

    private GuiButton success;
    private GuiButton exit;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Buttons are rebuilt on each init, so their positions follow the current width and
        // height. Both have id 0 and are told apart by reference in the click handler.
        this.success = new GuiButton(0, field_146294_l / 2 - 50, field_146295_m / 2 - 10, 45, 20, "Accept");
        this.exit    = new GuiButton(0, field_146294_l / 2 + 5, field_146295_m / 2 - 10, 45, 20, "Exit");
        field_146292_n.add(success);
        field_146292_n.add(exit);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        super.func_73863_a(mouseX, mouseY, partialTicks);

        // The label is centred horizontally and placed 20 pixels above the vertical centre, just
        // over the buttons, whose top is at centre minus 10.
        drawStringF(label, (field_146294_l - strW(label)) / 2F, (field_146295_m - field_146297_k.field_71466_p.field_78288_b) / 2F - 20F, 0xFFFFFF);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button == success)
            this.onComplete.invoke();
        else if (button == exit)
            this.onExit.invoke();
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    public interface Callback {
        void invoke();
    }
}
