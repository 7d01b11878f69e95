/*
 * Common base for the task editor screens, holding the category, quest and task being edited. It
 * adds the title and icon fields, which are registered before any subclass field because
 * subclasses call super first. Its onConfirm copies only those two fields and marks the quest as
 * current; each subclass calls it first, then applies its own fields, sends the quest and switches
 * screens. onReject leaves the task unchanged and returns to a new GuiQuestsMain.
 */
package ru.quateria.advancedquests.client.gui.settings.tasks;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.settings.GuiObjSettings;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;

public abstract class GuiTaskSettings<T extends Task<? extends Object>> extends GuiObjSettings {

    protected final Category category;
    protected final Quest quest;
    protected final T task;
    protected final ParamString setTitle;
    protected final ParamIco setIco;

    public GuiTaskSettings(Category category, Quest quest, T task) {
        this.category = category;
        this.quest = quest;
        this.task = task;
        setTitle = new ParamString(task.getTitle(), I18n.func_135052_a("set_title"));
        setIco = new ParamIco(task.getIco(), I18n.func_135052_a("set_ico"));
        addParam(setTitle);
        addParam(setIco);
    }

    @Override
    public void onConfirm() {
        // Both confirm and reject record this quest id and set GuiQuestsMain.forceQuestVisible, so
        // either way out of the screen leaves the same quest marked.
        PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
        GuiQuestsMain.forceQuestVisible = true;
        task.setTitle(setTitle.getCurValue());
        task.setIco(setIco.getCurValue());
    }

    @Override
    public void onReject() {
        PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
        GuiQuestsMain.forceQuestVisible = true;
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
