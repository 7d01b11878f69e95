// Stand-in for Minecraft 1.7.10's GuiScreen (host code): vanilla's input dispatch, draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;
    private int field_146287_f = -1;
    private long field_146288_g;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    public void func_73876_c() {}

    public void func_146281_b() {}

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {}

    protected void func_146283_a(List lines, int x, int y) {}

    protected void func_146284_a(GuiButton button) {}

    /**
     * Unlike vanilla, a hit button plays no click sound, fires no Forge action events and is not
     * remembered, so a later release reaches no button.
     */
    protected void func_73864_a(int x, int y, int button) {
        if (button != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton b = field_146292_n.get(i);
            if (b.func_146116_c(field_146297_k, x, y)) func_146284_a(b);
        }
    }

    protected void func_146286_b(int x, int y, int button) {}

    protected void func_146273_a(int x, int y, int button, long timeSinceClick) {}

    protected void func_73869_a(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    public void func_146269_k() {
        while (Mouse.next()) func_146274_d();
        while (Keyboard.next()) func_146282_l();
    }

    /**
     * Unlike vanilla, touchscreen mode does not filter presses and releases here.
     */
    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            field_146287_f = button;
            field_146288_g = System.currentTimeMillis();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            field_146287_f = -1;
            func_146286_b(x, y, button);
        } else if (field_146287_f != -1) {
            func_146273_a(x, y, field_146287_f, System.currentTimeMillis() - field_146288_g);
        }
    }

    public void func_146282_l() {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    public static boolean func_146271_m() {
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public static boolean func_146272_n() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }
}
