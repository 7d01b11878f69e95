/*
 * Supplies one lazily created shared quest pane for the visit screen, built with no setup of its
 * own, whose isEditor check always reports true.
 */
package ru.quateria.advancedquests.client.gui.quests.visit;

import ru.quateria.advancedquests.client.gui.quests.abs.AbsPartQuestPane;

public class PartQuestVisitPane extends AbsPartQuestPane {

    private static PartQuestVisitPane INSTANCE;

    public static PartQuestVisitPane getInstance() {
        if (INSTANCE == null) INSTANCE = new PartQuestVisitPane();
        return INSTANCE;
    }

    private PartQuestVisitPane() {
    }

    @Override
    protected boolean isEditor() {
        return true;
    }
}
