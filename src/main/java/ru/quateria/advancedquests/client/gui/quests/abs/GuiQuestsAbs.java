/*
 * Base for the quest screens: a GuiContainer over EmptyContainer that hands drawing and input to a
 * GuiOperator of parts. The vanilla handler runs only when the operator returns null. Opening
 * saves a game setting in lastScale and sets it to 2, and func_146281_b restores it and closes the
 * operator. The needRebuildPos flag is shared with AbsPartQuestPane, which sets it and clears it
 * after re-aligning its pan.
 */
package ru.quateria.advancedquests.client.gui.quests.abs;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

import ru.quateria.advancedquests.client.gui.lib.GuiOperator;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.quests.EditorVars;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;

public abstract class GuiQuestsAbs extends GuiContainer implements IGui {
    private boolean needRebuildPos;
    public final GuiOperator operator = new GuiOperator();
    public static ArrayList<String> linesToDraw = new ArrayList<>();
    /**
     * Read when the field initializer runs, before the constructor overwrites the setting, so the
     * value in effect before opening is kept.
     */
    private int lastScale = Minecraft.func_71410_x().field_71474_y.field_74335_Z;

    public GuiQuestsAbs() {
        super(EmptyContainer.INSTANCE);
        Minecraft.func_71410_x().field_71474_y.field_74335_Z = 2;
    }

    @Override
    public void func_73866_w_() {
        CMCUtils.updateResolution();
        // The resolution is refreshed first so that the values copied here and super's layout
        // match the current window; editor selection and moving state are reset each time this
        // runs.
        field_146999_f = field_146294_l;
        field_147000_g = field_146295_m;
        super.func_73866_w_();
        EditorVars.currentMoving.clear();
        EditorVars.selected.clear();
    }

    @Override
    public void func_146281_b() {
        Minecraft.func_71410_x().field_71474_y.field_74335_Z = lastScale;
        operator.close();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Cleared each frame before the parts draw and handed to func_146283_a after them, so only
        // the lines collected in this frame are shown, on top.
        linesToDraw.clear();
        Rect screen = CMCUtils.getScreenRect();
        glColor(0xEEAAAAAA);
        field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/container.png"));
        drawTexture(
                CMCUtils.toW(screen, 55),
                CMCUtils.toH(screen, 123),
                CMCUtils.toW(screen, 1816),
                CMCUtils.toH(screen, 907)
        );
        operator.drawParts(mouseX, mouseY);
        this.func_146283_a(linesToDraw, mouseX, mouseY);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if(operator.mouseClicked(mouseX, mouseY, mouseButton) == null){
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int mouseButton) {
        if(operator.mouseReleased(mouseX, mouseY, mouseButton) == null){
            super.func_146286_b(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // D together with the func_146271_m check clears the editor selection before the operator
        // receives the key.
        if(Keyboard.isKeyDown(Keyboard.KEY_D) && func_146271_m()){
            EditorVars.selected.clear();
        }

        if(operator.keyTyped(typedChar, keyCode) == null){
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_146274_d() {
        if(operator.mouseInput() == null){
            super.func_146274_d();
        }
    }

    public boolean func_73868_f() {
        return false;
    }

    public abstract AbsPartQuestPane getQuestPane();

    public void func_146976_a(float partialTicks, int mouseX, int mouseY) {

    }

    public boolean isNeedRebuildPos() {
        return needRebuildPos;
    }

    public void setNeedRebuildPos(boolean needRebuildPos) {
        this.needRebuildPos = needRebuildPos;
    }
}
