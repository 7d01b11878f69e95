/*
 * Checks that using the mod's book opens the main quest screen. No quest file is written, the book
 * is put in the slot that field_70461_c points at, and a held right-click is simulated.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.proxy.CommonProxy;

class StartTest {

    @Test
    void bookOpensTheQuestScreen() {
        EntityPlayerMP player = TestHost.start(null);
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = new ItemStack(CommonProxy.BOOK);
        TestHost.host.rightClickHeld(player);
        TestHost.host.tick(2);
        assertInstanceOf(GuiQuestsMain.class, Minecraft.func_71410_x().field_71462_r);
    }
}
