/*
 * Tests case items end to end through the test host. In the first test, operator commands set two
 * case rarities; after a restart the client still knows them, and the case list, display names and
 * textures follow them. In the second test, the contents editor opened for the held case is filled
 * by a shift-click and saved through its GUI button. After a restart, the stored stack must come
 * back.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.quateria.Utils.NBTUtils;
import ru.quateria.advancedquests.items.cases.CaseItemHandlerClient;
import ru.quateria.advancedquests.items.cases.CaseRarity;
import ru.quateria.advancedquests.items.cases.ContainerFake;
import ru.quateria.advancedquests.items.cases.GuiFake;
import ru.quateria.advancedquests.items.cases.RenderCase;
import ru.quateria.advancedquests.proxy.CommonProxy;

class CasesTest {

    /**
     * Asks the case item to fill a list with its variants. The first test expects one stack per
     * case that has a rarity: two for Alpha and Beta.
     */
    static List<ItemStack> creativeCases() {
        List<ItemStack> list = new ArrayList<>();
        CommonProxy.itemCase.func_150895_a(CommonProxy.itemCase, null, list);
        return list;
    }

    @Test
    void raritiesReachEveryClientAndPickNameAndTexture() {
        EntityPlayerMP player = TestHost.start(null);
        TestHost.host.command(player, "/advancedquests case Alpha epic");
        TestHost.host.command(player, "/advancedquests case Beta legend");
        // The checks run only after the test host restarts, so the rarities must outlast it.
        TestHost.restart();

        assertEquals(CaseRarity.EPIC, CaseItemHandlerClient.getInstance().getCaseRarityByName("Alpha"));
        List<ItemStack> cases = creativeCases();
        assertEquals(2, cases.size());
        RenderCase render = new RenderCase();
        for (ItemStack stack : cases) {
            String name = NBTUtils.getNbt(stack).func_74779_i("case");
            // The display name is the case name followed by ' кейс', so Alpha gives 'Alpha кейс'.
            assertEquals(name + " кейс", stack.func_82833_r());
            // EPIC must pick textureEpic and LEGEND textureLegend; assertSame needs the very same
            // texture object, not an equal one.
            assertSame(name.equals("Alpha") ? RenderCase.textureEpic : RenderCase.textureLegend, render.getTextureByItemStack(stack));
        }
    }

    @Test
    void contentsEditorSavesTheHeldCaseContents() {
        EntityPlayerMP player = TestHost.start(null);
        TestHost.host.command(player, "/advancedquests case Alpha rare");
        TestHost.host.tick();
        // Slot 0 gets the case and slot 9, the first main-inventory slot after the hotbar, gets
        // five of one item.
        player.field_71071_by.field_70462_a[0] = creativeCases().get(0);
        player.field_71071_by.field_70462_a[9] = new ItemStack(Items.field_151034_e, 5, 0);

        TestHost.host.command(player, "/advancedquests caseedit");
        ContainerFake container = (ContainerFake) player.field_71070_bA;
        assertEquals("Alpha", container.getCaseName());
        // Shift-click of the player's slot 9 (container slot 243) moves the stack into the case.
        container.func_82846_b(player, 243);
        assertEquals(5, container.getInventoryFake().func_70301_a(0).field_77994_a);

        GuiFake gui = (GuiFake) Minecraft.func_71410_x().field_71462_r;
        // The save button, where GuiFake places it.
        TestHost.host.click(gui.field_146294_l / 2 + 101, gui.field_146295_m - gui.field_146295_m / 4 + 1, 0);
        TestHost.host.tick();

        // The restart drops what was held in memory, so the editor reopened below shows only what
        // the save button wrote.
        player = TestHost.restart();
        // Hotbar slot 0, which holds the case, is selected again before the editor reopens.
        player.field_71071_by.field_70461_c = 0;
        TestHost.host.command(player, "/advancedquests caseedit");
        ItemStack stored = ((ContainerFake) player.field_71070_bA).getInventoryFake().func_70301_a(0);
        // The same count and the same item show that the saved contents came back intact.
        assertEquals(5, stored.field_77994_a);
        assertSame(Items.field_151034_e, stored.func_77973_b());
    }
}
