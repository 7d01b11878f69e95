/*
 * Screen for ContainerFake: it stretches one texture over a 500×276 panel, prints a title with the
 * case name, and adds a save button that sends an argument-less CPacketCaseSave to the server and
 * then closes the screen.
 */
package ru.quateria.advancedquests.items.cases;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import ru.quateria.advancedquests.networking.packets.cases.CPacketCaseSave;

public class GuiFake extends GuiContainer {
    private static final ResourceLocation avaritiaddonsChestGui = new ResourceLocation("advancedquests", "textures/gui/avaritiaddonsChest.png");
    private ContainerFake containerFake;

    public GuiFake(ContainerFake container) {
        super(container);
        containerFake = container;
        // 500×276 fits the slot layout: the case grid ends at x 494 (8 + 18 * 26 + 18) and the
        // hotbar row ends at y 270 (252 + 18).
        field_146999_f = 500;
        field_147000_g = 276;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Integer division places the button three quarters down: a height of 480 gives 480 - 120
        // = 360.
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 + 100, field_146295_m - field_146295_m / 4, 80, 20, "Сохранить кейс"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        // Id 0 is the only button this screen adds.
        if (button.field_146127_k == 0) {
            new CPacketCaseSave().sendToServer();
            field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);
        field_146297_k.func_110434_K().func_110577_a(avaritiaddonsChestGui);

        Tessellator tessellator = Tessellator.field_78398_a;

        // UVs run from 0 to 1 on both axes, so the whole texture is stretched over the panel
        // whatever its pixel size.
        tessellator.func_78382_b();
        tessellator.func_78374_a(field_147003_i, field_147009_r, 0D, 0.0D, 0.0D);
        tessellator.func_78374_a(field_147003_i, field_147009_r + field_147000_g, 0D, 0.0D, 1.0D);
        tessellator.func_78374_a(field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0D, 1.0D, 1.0D);
        tessellator.func_78374_a(field_147003_i + field_146999_f, field_147009_r, 0D, 1.0D, 0.0D);
        tessellator.func_78381_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // 4210752 is 0x404040, a dark grey; the title sits at (7, 7) inside the panel.
        field_146289_q.func_78276_b("Редактирование кейса: " + containerFake.getCaseName(), 7, 7, 4210752);
    }
}
