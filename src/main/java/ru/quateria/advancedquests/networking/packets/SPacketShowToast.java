/*
 * Server-to-client packet that shows an achievement-style popup on the client from an icon string
 * and two text keys. Through Invoke.client and ClientTicker.executeLogic, it makes sure the
 * client's achievement GUI is a GuiAchievementPatched, translates headline and subline with I18n,
 * and passes an AchievementPatched to that GUI.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.client.gui.achievement.AchievementPatched;
import ru.quateria.advancedquests.client.gui.achievement.GuiAchievementPatched;

@Value
@ElegantPacket
public class SPacketShowToast implements ServerToClientPacket {

    /**
     * Handed to AchievementPatched untranslated, unlike headline and subline.
     */
    private String ico;
    private String headline;
    private String subline;

    @Override
    public void onReceive(Minecraft minecraft) {
        Invoke.client(() -> ClientTicker.executeLogic(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            // The GUI is replaced only when it is of another type, so a single patched instance is
            // reused across popups.
            if(!(mc.field_71458_u instanceof GuiAchievementPatched))
                mc.field_71458_u = new GuiAchievementPatched();
            AchievementPatched achievement = new AchievementPatched(I18n.func_135052_a(headline), I18n.func_135052_a(subline), ico);
            mc.field_71458_u.func_146256_a(achievement);
        }));
    }
}
