/*
 * Static sets shared across the quest editor GUI; ImagesRenderer draws any image found in
 * currentMoving in dark grey.
 */
package ru.quateria.advancedquests.client.gui.quests;

import java.util.HashSet;

import ru.quateria.advancedquests.data.ICategoryEntry;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class EditorVars{
    public static HashSet<ICategoryEntry> currentMoving = new HashSet<>();
    public static final HashSet<Quest> selected = new HashSet<>();
}
