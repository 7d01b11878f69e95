/*
 * Single-line text prompt with Accept and Exit buttons. Both callbacks receive the field's text
 * with every & replaced by the § formatting character. A null onExit becomes a default that
 * returns to prev, the screen current when this object was built. startText seeds the field the
 * first time it is built; on later builds the typed text is carried over. Key repeat is turned on
 * in init and off in func_146281_b.
 */
package ru.quateria.advancedquests.client.gui.base;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

import ru.quateria.advancedquests.client.gui.lib.IGui;

public class GuiInput extends GuiScreen implements IGui {
    private final Callback onComplete;
    private final Callback onExit;
    /**
     * Assigned during field initialisation, before the constructor body runs, so it holds the
     * screen shown when new GuiInput(...) is called.
     */
    public GuiScreen prev = Minecraft.func_71410_x().field_71462_r;

    public GuiInput(Callback onComplete) {
        this(onComplete, null);
    }

    public GuiInput(Callback onComplete, Callback onExit) {
        this.onComplete = onComplete;
        if (onExit != null)
            this.onExit = onExit;
        else this.onExit = (text) -> {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71462_r instanceof GuiInput)
                mc.func_147108_a(((GuiInput) mc.field_71462_r).prev);
        };
    }

    public String startText = "";
    private GuiTextField field;
    private GuiButton success;
    private GuiButton exit;

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        super.func_73866_w_();
        // A resize builds the field again, with the text typed so far.
        if (field != null) startText = field.func_146179_b();
        // The field is 400 by 20, centred on the screen, and its length limit is 10000 characters.
        field = new GuiTextField(field_146297_k.field_71466_p, (field_146294_l - 400) / 2, (field_146295_m - 20) / 2, 400, 20);
        field.func_146203_f(10000);
        // startText is nulled once it is copied in, so it seeds only the field built next.
        if (startText != null && !startText.isEmpty()) {
            field.func_146180_a(startText);
            startText = null;
        }
        // Focus plus a cursor at the end let typing continue straight after any seeded or
        // carried-over text.
        field.func_146195_b(true);
        field.func_146190_e(field.func_146179_b().length());
        this.success = new GuiButton(0, field_146294_l / 2 - 50, field_146295_m / 2 + 20, 45, 20, "Accept");
        this.exit    = new GuiButton(0, field_146294_l / 2 + 5, field_146295_m / 2 + 20, 45, 20, "Exit");
        field_146292_n.add(success);
        field_146292_n.add(exit);
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        field.func_146194_f();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        field.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // The text is saved first so that a StringIndexOutOfBoundsException thrown while the field
        // handles a key puts the old text back, instead of the exception leaving the screen. Keys
        // the field does not consume go to the base screen.
        String textBefore = field.func_146179_b();
        try {
            if (!field.func_146201_a(typedChar, keyCode)) {
                super.func_73869_a(typedChar, keyCode);
            }
        } catch (StringIndexOutOfBoundsException e) {
            field.func_146180_a(textBefore);
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        field.func_146178_a();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Only the value passed out is converted, and the field keeps its & characters: "&aHi" is
        // passed as "§aHi".
        String text = field.func_146179_b().replace("&", "\u00a7");
        if (button == success)
            this.onComplete.invoke(text);
        else if (button == exit)
            this.onExit.invoke(text);
    }


    @Override
    public boolean func_73868_f() {
        return true;
    }

    public interface Callback {
        void invoke(String text);
    }
}
