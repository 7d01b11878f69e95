/*
 * Confirmation dialog for handing in the items an item task requires. Each frame draws a centred
 * 200x120 panel with a headline naming the stack, a framed area showing the stack icon and count,
 * and accept and exit buttons. The buttons' screen-space rects are recorded during drawing and
 * tested on a mouse-up event. Accept sends a consume packet to the server and schedules a client
 * task that reopens the main quest screen with that quest's progress panel forced visible. Exit
 * reopens the main screen directly.
 */
package ru.quateria.advancedquests.client.gui.quests;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.networking.packets.CPacketConsume;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.RepeatableTask;
import ru.quateria.advancedquests.utils.SheduledTasks;
import ru.quateria.advancedquests.utils.client.CMCUtils;

public class GuiTaskItemConsume extends GuiScreen implements IGui{
    /**
     * Dialog size in GUI pixels; the panel is centred on screen from these.
     */
    public static final int W = 200, H = 120;
    private TaskItem task;
    /**
     * Screen-space button bounds, null until a frame has drawn them, so mouse handling ignores
     * clicks before then.
     */
    private Rect acceptRect, exitRect;

    public GuiTaskItemConsume(TaskItem task){
        this.task = task;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks){
        func_146276_q_();
        field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("advancedquests", "textures/gui/background.png"));

        // Centre the panel: a 427-wide screen gives xp = (427 - 200) / 2 = 113.5.
        float xp = (field_146294_l - W) / 2f;
        float yp = (field_146295_m - H) / 2f;

        drawTexture(xp, yp, 0, 0, W, H, 200, 125, 64, 64);

        // With no required stack only the background is drawn and both rects stay null, so clicks
        // do nothing.
        if(task.reqStack != null){
            ItemStack stack = task.reqStack.toStack(task.amount);
            if(stack != null){
                String headLine = I18n.func_135052_a("valid_for") + " " + stack.func_82833_r();
                float strHeadlineW = strW(headLine);
                // Scale the headline to fit 150 pixels, capped at 2x: a 100-pixel string draws at
                // 1.5, a 50-pixel one at 2.
                float sizeHeadline = Math.min(2f, 150f / strHeadlineW);

                // Centring subtracts the scaled width, so the headline stays centred at any scale.
                drawStringF(headLine, xp + (W - strHeadlineW * sizeHeadline) / 2f, yp + 3, 0xFFFFFF,
                            sizeHeadline);

                float lX = 20f, lW = W - 2f * lX;
                // Everything inside is translated to (xp + lX, yp), so coordinates below are local
                // to the 160-wide frame (W minus 20 on each side).
                pushAndDraw(() -> {
                    // Frame top sits just below the headline: at scale 1 that is 9 + 6 = 15.
                    float lY = sizeHeadline * 9 + 6;
                    func_73730_a(0, (int)lW, (int)lY, 0xFF000000);
                    // Bottom edge mirrors the top about 112, so the frame spans lY to 112 - lY.
                    func_73730_a(0, (int)lW, (int)(112f - lY), 0xFF000000);

                    func_73728_b(0, (int)lY, (int)(112f - lY), 0xFF000000);
                    func_73728_b((int)lW, (int)lY, (int)(112f - lY), 0xFF000000);

                    // Buttons start 5 below the frame bottom; with lY 15 that is 112 - 15 + 5 =
                    // 102.
                    lY = (112f - lY + 5);

                    Rect accept = new Rect(0, lY, lW * 0.4f, 20);
                    int colorAccept = 0xFFFFFF;
                    // Convert the local rect to screen space for mouse handling by adding the same
                    // offset pushAndDraw applies.
                    acceptRect = accept.copy(accept.getX() + lX + xp, accept.getY() + yp);

                    // The hover test works the other way, shifting the mouse into local space.
                    if(accept.contains(mouseX - lX - xp, mouseY - yp)){
                        drawRectF(accept.getX(), accept.getY(), accept.getX() + accept.getW(),
                                  accept.getY() + accept.getH(), 0x42FFFFFF);
                        colorAccept = 0xFFFF33;
                    }
                    String acceptStr = I18n.func_135052_a("consume_accept");
                    if(acceptStr != null){
                        drawStringF(acceptStr, accept.getX() + (accept.getW() - strW(acceptStr)) / 2,
                                    accept.getY() + (accept.getH() - 8) / 2, colorAccept);
                    }

                    // Exit spans 60% to 100% of the width: with lW 160 the buttons cover 0 to 64
                    // and 96 to 160, leaving a gap.
                    Rect exit = new Rect(lW * 0.6f, lY, lW * 0.4f, 20);
                    int colorExit = 0xFFFFFF;
                    exitRect = exit.copy(exit.getX() + lX + xp, exit.getY() + yp);
                    if(exit.contains(mouseX - lX - xp, mouseY - yp)){
                        drawRectF(exit.getX(), exit.getY(), exit.getX() + exit.getW(), exit.getY() + exit.getH(),
                                  0x42FFFFFF);
                        colorExit = 0xFFFF33;
                    }
                    String exitStr = I18n.func_135052_a("consume_exit");
                    if(exitStr != null){
                        drawStringF(exitStr, exit.getX() + (exit.getW() - strW(exitStr)) / 2,
                                    exit.getY() + (exit.getH() - 8) / 2, colorExit);
                    }

                    // Outline both 20-high buttons by hand with horizontal and vertical lines.
                    func_73730_a(0, (int)(lW * 0.4f), (int)lY, 0xFF000000);
                    func_73730_a((int)(lW * 0.6f), (int)lW, (int)lY, 0xFF000000);

                    func_73730_a(0, (int)(lW * 0.4f), (int)lY + 20, 0xFF000000);
                    func_73730_a((int)(lW * 0.6f), (int)lW, (int)lY + 20, 0xFF000000);

                    func_73728_b(0, (int)lY, (int)lY + 20, 0xFF000000);
                    func_73728_b((int)(lW * 0.4f), (int)lY, (int)lY + 20, 0xFF000000);
                    func_73728_b((int)(lW * 0.6f), (int)lY, (int)lY + 20, 0xFF000000);
                    func_73728_b((int)lW, (int)lY, (int)lY + 20, 0xFF000000);

                    // 32-pixel icon centred horizontally at local y 40, labelled with the stack
                    // count.
                    CMCUtils.drawStackedIco(this,
                                            "STACK::" + new McUsedStack(stack).writeToNBT(new NBTTagCompound()),
                                            (lW - 32f) / 2f, 40, 32, "x" + stack.field_77994_a);
                }, xp + lX, yp);
            }
        }
    }

    @Override
    public void func_146286_b(int mouseX, int mouseY, int state){
        super.func_146286_b(mouseX, mouseY, state);
        // The two rects do not overlap, so at most one of the accept and exit branches fires per
        // click.
        if(acceptRect != null){
            if(acceptRect.contains(mouseX, mouseY)){
                new CPacketConsume(task.id, task.questID, task.categoryID).sendToServer();
                // The reopen runs through the scheduler rather than at once; it sets the quest ID
                // and forceQuestVisible so the new screen's initialisation keeps the progress
                // panel open.
                SheduledTasks.addTask(new RepeatableTask(() -> {
                    PartQuestProgress.getInstance().setCurrentQuestID(task.getQuestID());
                    PartQuestProgress.getInstance().visible = true;
                    GuiQuestsMain.forceQuestVisible = true;
                    field_146297_k.func_147108_a(new GuiQuestsMain());
                }, 5, Side.CLIENT));
            }
        }
        if(exitRect != null && exitRect.contains(mouseX, mouseY)){
            field_146297_k.func_147108_a(new GuiQuestsMain());
        }
    }
}
