/*
 * Server-to-client packet that carries one integer choosing a quest screen, and on the client
 * opens that screen unless it is already showing. Handling is wrapped in Invoke.client and run
 * through ClientTicker.executeLogic. Id 0 opens a new GuiQuestsMain and id 1 opens the shared
 * GuiQuestsVisitOther instance. Before either screen opens, the matching pane's addX and addY
 * offsets are set to 0.
 */
package ru.quateria.advancedquests.networking.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.ClientEvents;
import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.visit.GuiQuestsVisitOther;
import ru.quateria.advancedquests.client.gui.quests.visit.PartQuestVisitPane;
import ru.quateria.advancedquests.utils.client.CMCUtils;

@Value
@ElegantPacket
public class SPacketOpenGui implements ServerToClientPacket {

    /**
     * Screen selector: 0 picks the main quest screen and 1 picks the visit screen; onReceive does
     * nothing for any other value.
     */
    int id;

    @Override
    public void onReceive(Minecraft minecraft) {
        Invoke.client(() -> ClientTicker.executeLogic(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            if(id == 0) {
                // The check is by type, so a repeated packet while the main screen is open leaves
                // the screen and its pane offsets as they are.
                if (!(mc.field_71462_r instanceof GuiQuestsMain)) {
                    CMCUtils.updateResolution();
                    PartQuestPane.getInstance().addX = 0;
                    PartQuestPane.getInstance().addY = 0;
                    CMCUtils.updateResolution();
                    ClientEvents.mc.func_147108_a(new GuiQuestsMain());
                }
            }else if(id == 1){
                // Visit screen is one shared instance while open, so it is compared by identity and
                // a repeated packet keeps it; closing drops it, so an opening builds it anew.
                if(mc.field_71462_r != GuiQuestsVisitOther.getInstance()) {
                    CMCUtils.updateResolution();
                    PartQuestVisitPane.getInstance().addX = 0;
                    PartQuestVisitPane.getInstance().addY = 0;
                    ClientEvents.mc.func_147108_a(GuiQuestsVisitOther.getInstance());
                }
            }
        }));
    }
}
