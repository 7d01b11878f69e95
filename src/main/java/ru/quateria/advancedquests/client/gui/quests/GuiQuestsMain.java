/*
 * Main quest screen: the constructor builds its stack of parts once and publishes itself as the
 * static instance. Each screen initialisation then resets shared part state, hiding the context
 * menu and clearing the quest pane's pressed flag. The forceQuestVisible flag lets a caller open
 * the screen with the quest progress panel left showing, for one initialisation only.
 */
package ru.quateria.advancedquests.client.gui.quests;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.quests.abs.AbsPartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.utils.client.CMCUtils;

public class GuiQuestsMain extends GuiQuestsAbs{

    /**
     * Set true before opening the screen to keep PartQuestProgress visible; initialisation reads
     * it once and resets it to false.
     */
    public static boolean forceQuestVisible = false;
    public static GuiQuestsMain instance;

    public GuiQuestsMain(){
        CMCUtils.updateResolution();
        // Each new construction overwrites this, so it always points at the most recently created
        // screen.
        instance = this;
        this.operator.addPart(new PartContextMenu());
        this.operator.addPart(new PartGetAll());
        this.operator.addPart(PartQuestProgress.getInstance());
        this.operator.addPart(new PartLeftPane());
        this.operator.addPart(new PartQuestPane());
        this.operator.addPart(new PartHead());
    }

    @Override
    public void func_73866_w_(){
        CMCUtils.updateResolution();
        SyncData.setWatchedData(null);
        super.func_73866_w_();
        PartContextMenu.getInstance().visible = false;
        // Without the flag, the progress panel is hidden on every initialisation, including ones
        // triggered by a resize.
        if(forceQuestVisible){
            forceQuestVisible = false;
        }else{
            PartQuestProgress.getInstance().visible = false;
        }
        PartQuestPane.getInstance().pressed = false;
    }

    @Override
    public void func_146281_b(){
        super.func_146281_b();
    }

    @Override
    public AbsPartQuestPane getQuestPane(){
        return PartQuestPane.getInstance();
    }
}
