/*
 * Forge item renderer for cases. It claims the four render types, draws one shared OBJ model and
 * picks a texture per stack by looking up the stack's "case" name in CaseItemHandlerClient, where
 * unknown names fall back to COMMON. Each render type applies its own GL transform inside a
 * push/pop pair, so the caller's matrix is restored afterward.
 */
package ru.quateria.advancedquests.items.cases;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import static org.lwjgl.opengl.GL11.*;

import ru.quateria.Utils.NBTUtils;
import ru.quateria.advancedquests.utils.client.ModelLoader;

public class RenderCase implements IItemRenderer {

    /**
     * Stays null until the first renderItem call loads it.
     */
    IModelCustom model;
    public static final ResourceLocation modelLocation = new ResourceLocation("advancedquests:models/items/case.obj");

    public static final ResourceLocation textureCommon = new ResourceLocation("advancedquests:textures/items/case/common.png");
    public static final ResourceLocation textureRare = new ResourceLocation("advancedquests:textures/items/case/rare.png");
    public static final ResourceLocation textureLegend = new ResourceLocation("advancedquests:textures/items/case/legend.png");
    public static final ResourceLocation textureEpic = new ResourceLocation("advancedquests:textures/items/case/epic.png");

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        // Each of the four types handled here returns true; any other type returns false.
        switch (type) {
            case EQUIPPED:
                return true;
            case EQUIPPED_FIRST_PERSON:
                return true;
            case INVENTORY:
                return true;
            case ENTITY:
                return true;
        }

        return false;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        // Only EQUIPPED_FIRST_PERSON asks for the helper; INVENTORY and any unlisted type fall
        // through to false.
        switch (type) {
            case EQUIPPED:
                return false;
            case EQUIPPED_FIRST_PERSON:
                return true;
            case ENTITY:
                return false;
        }

        return false;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        // the model is loaded lazily; the first call only loads it
        if(model == null) {
            model = ModelLoader.getModel(modelLocation);
            // Returning here means the first call of any type draws nothing for this item.
            return;
        }

        switch (type) {
            case EQUIPPED:
                renderEquipped(item);
                break;
            case EQUIPPED_FIRST_PERSON:
                renderEquippedFirstPerson(item);
                break;
            case ENTITY:
                renderEntity(item);
                break;
            case INVENTORY:
                renderInventory(item);
                break;
        }
    }

    public ResourceLocation getTextureByItemStack(ItemStack item) {
        // A name missing from the map comes back as COMMON, so the default branch covers both
        // COMMON and unknown cases.
        CaseRarity caseRarity = CaseItemHandlerClient.getInstance().getCaseRarityByName(NBTUtils.getNbt(item).func_74779_i("case"));
        switch (caseRarity) {
            case RARE:
                return textureRare;
            case EPIC:
                return textureEpic;
            case LEGEND:
                return textureLegend;
            default:
                return textureCommon;
        }
    }

    private void renderInventory(ItemStack item) {
        glPushMatrix();
        {
            // The two Y turns cancel for the model itself, because R(-10) T(t) R(10) equals a
            // plain translation by t turned -10° about Y. The net result is a shift by about
            // (-0.78, -1, 4.43), then a uniform ×10 scale, then a 180° turn about Z.
            glRotated(180, 0, 0, 1);
            glRotated(-10, 0, 1, 0);

            glScaled(10, 10, 10);

            glTranslated(0, -1, 4.5);

            glRotated(10, 0, 1, 0);

            // The texture is bound on every draw because stacks of the same item can have
            // different rarities.
            Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureByItemStack(item));

            model.renderAll();
        }
        glPopMatrix();

    }

    private void renderEquippedFirstPerson(ItemStack item) {
        glPushMatrix();
        {
            // Same transform as renderEntity: the model is turned -10° about Y around its own
            // origin, then shifted by (0.5, 0.1, 0.5).
            glTranslated(0.5, 0.1, 0.5);

            glRotated(-10, 0, 1, 0);

            Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureByItemStack(item));

            model.renderAll();

        }
        glPopMatrix();
    }

    private void renderEntity(ItemStack item) {
        glPushMatrix();
        {
            // Identical to the first-person transform, so dropped and first-person cases look the
            // same.
            glTranslated(0.5, 0.1, 0.5);

            glRotated(-10, 0, 1, 0);

            Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureByItemStack(item));

            model.renderAll();
        }
        glPopMatrix();
    }

    private void renderEquipped(ItemStack item) {
        glPushMatrix();
        {
            // Three rotations set the held angle before any shift, so the two translations and the
            // extra -15° about X act in the frame that is already rotated. The last shift of (0,
            // 0.1, 0.1) is measured after all four rotations.
            glRotated(-30, 1, 0, 0);
            glRotated(90, 0, 1, 0);
            glRotated(-30, 0, 0, 1);
            glTranslated(0, -0.8, 0.5);
            glRotated(-15, 1, 0, 0);
            glTranslated(0, 0.1, 0.1);

            Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureByItemStack(item));

            model.renderAll();

        }
        glPopMatrix();
    }

}
