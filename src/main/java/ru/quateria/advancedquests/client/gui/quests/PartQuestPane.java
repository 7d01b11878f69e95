/*
 * Turns a mouse release over the quest pane into actions chosen by button. Left click places moved
 * entries on a snapped grid or opens a quest's progress panel. Right click opens editor context
 * menus or sets QuestRenderer's questFancyDeps. Middle click picks an entry to move. Hit testing
 * reads the inherited questsRects and imagesRects maps, while EditorVars.selected and
 * EditorVars.currentMoving hold state across calls; the context menus and middle-click picking run
 * only when SyncData reports editor mode.
 */
package ru.quateria.advancedquests.client.gui.quests;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.quests.abs.AbsPartQuestPane;
import ru.quateria.advancedquests.data.ICategoryEntry;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.networking.packets.CPacketCheckDetectItems;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;

public class PartQuestPane extends AbsPartQuestPane {
    private static PartQuestPane INSTANCE;

    public static PartQuestPane getInstance() {
        if (INSTANCE == null)
            INSTANCE = new PartQuestPane();
        return INSTANCE;
    }

    public PartQuestPane(){INSTANCE = this;}


    @Override
    public boolean release(int mx, int my) {
        // The base release runs first for every event, before the hit tests below.
        super.release(mx, my);
        // Snaps the cursor down to a multiple of half the scale; with scale 20, mx 47 becomes 40.
        int mxp = mx - mx % (this.getScale()/2);
        int myp = my - my % (this.getScale()/2);
        int button = Mouse.getEventButton();


        if (over(mx, my)) {
            Rect overRectQuest = null;
            Quest overQuest = null; // Курсор над квестом при нажатии

            // Takes the first quest rect containing the cursor, in the map's key order; images are
            // tested the same way below.
            for (Rect rect : questsRects.keySet()) {
                if (rect.contains(mx, my)) {
                    overRectQuest = rect;
                    break;
                }
            }


            if (overRectQuest != null) overQuest = questsRects.get(overRectQuest);

            Rect overRectImage = null;
            Image overImage = null; // Курсор над картинкой при нажатии

            for (Rect rect : imagesRects.keySet()) {
                if (rect.contains(mx, my)) {
                    overRectImage = rect;
                    break;
                }
            }


            if (overRectImage != null) overImage = imagesRects.get(overRectImage);

            Category category = this.getCategory();

            // Without a current category, none of the button handling runs.
            if (category == null) return super.release(mx, my);
            switch (button) {
                case 0: // Press LMB

                    // While entries are being moved, left click places each one at the same
                    // snapped point and does nothing else. The list is left as is; a right click
                    // clears it.
                    if (!EditorVars.currentMoving.isEmpty()) {
                        // Если мы перетаскиваем
                        // EDITOR
                        for (ICategoryEntry movingObj : EditorVars.currentMoving) {
                            Pair<Double, Double> to = this.convertMetric(mxp, myp);
                            // Snaps toward zero to a multiple of 0.5, so 3.7 becomes 3.5 and -3.7
                            // becomes -3.5.
                            double x = to.getFirst() - to.getFirst() % 0.5;
                            double y = to.getSecond() - to.getSecond() % 0.5;
                            movingObj.onMove(x, y);
                        }
                        // EDITOR END
                        break;
                    }


                    // A plain left click on a quest shows its progress panel, hides the context
                    // menu, clears the selection and sends the quest and category ids in
                    // CPacketCheckDetectItems.
                    if (overQuest != null) {
                        // EDITOR
                        if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
                            EditorVars.selected.add(overQuest);
                            break;
                        }
                        // EDITOR END

                        PartQuestProgress.getInstance().setCurrentQuestID(overQuest.getId());
                        PartQuestProgress.getInstance().visible = true;
                        PartContextMenu.getInstance().visible = false;

                        // EDITOR
                        EditorVars.selected.clear();
                        // EDITOR END
                        new CPacketCheckDetectItems(overQuest.getId(), overQuest.getCategoryID()).sendToServer();
                    }
                break;

                case 1: // Press RMB
                    // Any right click cancels moving.
                    EditorVars.currentMoving.clear();
                    if (overQuest != null) {
                        // With a selection present, an editor right-clicking an unselected quest
                        // gets the dependency menu. Every path through this branch ends here, so
                        // questFancyDeps stays unchanged.
                        if (!EditorVars.selected.isEmpty()) {
                            // EDITOR
                            if (SyncData.getData() != null && SyncData.getData().isEditor()) {
                                if (!EditorVars.selected.contains(overQuest)) {
                                    PartContextMenu.Realizations.createDependency(mx, my, overQuest);
                                    PartContextMenu.getInstance().visible = true;
                                }
                            }
                            break;
                            // EDITOR END
                        }

                        // EDITOR
                        if (SyncData.getData() != null && SyncData.getData().isEditor()) {
                            // Editors get the quest edit menu; only non-editors reach the
                            // questFancyDeps assignment below.
                            PartContextMenu.Realizations.editQuest(mx, my, overQuest);
                            PartContextMenu.getInstance().visible = true;
                            break;
                        }
                        // EDITOR END

                        QuestRenderer.getInstance().questFancyDeps = overQuest;
                    } else {
                        // Right click on empty space clears questFancyDeps. Editors then get the
                        // image menu when over an image, else the create menu, and the selection
                        // is cleared in both cases.
                        QuestRenderer.getInstance().questFancyDeps = null;
                        // EDITOR
                        if (SyncData.getData() != null && SyncData.getData().isEditor()) {
                            if (overImage != null) {
                                PartContextMenu.Realizations.editImage(mx, my, overImage);
                                PartContextMenu.getInstance().visible = true;
                                EditorVars.selected.clear();
                                break;
                            }

                            // overQuest is null in this branch; pressed is reset once the menu
                            // opens.
                            PartContextMenu.Realizations.createQuestsOrImageOrTask(mx, my, overQuest);
                            PartContextMenu.getInstance().visible = true;
                            EditorVars.selected.clear();
                            this.pressed = false;
                            // EDITOR END
                        }
                    }
                break;

                case 2: // Press MMB
                    // EDITOR
                    if (SyncData.getData() != null && SyncData.getData().isEditor()) {
                        // A quest under the cursor wins over an image, and the chosen entry
                        // replaces the whole moving list.
                        ICategoryEntry over = overQuest != null ? overQuest : overImage;
                        if (over != null) {
                            EditorVars.currentMoving.clear();
                            EditorVars.currentMoving.add(over);
                        }
                    }
                    // EDITOR END
                break;
            }
        }


        return super.release(mx, my);
    }

    @Override
    public boolean isEditor() {
        return SyncData.getData() != null && SyncData.getData().isEditor();
    }
}
