package ru.quateria.advancedquests.client.gui.quests.visit;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.quests.PartLeftPane;
import ru.quateria.advancedquests.client.gui.quests.abs.AbsPartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;

/**
 * Quest screen built from the shared left pane and the visit pane; it stays open while other data
 * is being watched.
 */
public class GuiQuestsVisitOther extends GuiQuestsAbs {

    private static GuiQuestsVisitOther INSTANCE;

    public static GuiQuestsVisitOther getInstance() {
        if (INSTANCE == null) INSTANCE = new GuiQuestsVisitOther();
        return INSTANCE;
    }

    /**
     * Runs through getInstance once per opening, since closing drops the instance; the constructor
     * is what forces the GUI scale and keeps the player's own.
     */
    private GuiQuestsVisitOther() {
        this.operator.addPart(PartLeftPane.getInstance());
        this.operator.addPart(PartQuestVisitPane.getInstance());
    }

    @Override
    public void func_146281_b() {
        // Closing the screen clears the watched data, so later screens no longer show another
        // player's state, and drops the instance, so the next opening builds a new one.
        super.func_146281_b();
        SyncData.setWatchedData(null);
        INSTANCE = null;
    }

    @Override
    public AbsPartQuestPane getQuestPane() {
        return PartQuestVisitPane.getInstance();
    }
}
