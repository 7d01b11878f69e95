/*
 * Base screen for editing one reward. It adds title, icon and hidden rows shared by every reward
 * type, and subclasses add their own rows after these. Its onConfirm only copies the shared values
 * into the reward and reselects the quest; each subclass must call it, then write its own fields,
 * send the quest, show PartQuestProgress and switch screens.
 */
package ru.quateria.advancedquests.client.gui.settings.rewards;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.settings.GuiObjSettings;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;

public abstract class GuiRewardSettings<T extends Reward> extends GuiObjSettings {

    /**
     * Direct references are kept, so edits change these objects in place, and subclasses send
     * this.quest after changing the reward.
     */
    protected final Category category;
    protected final Quest quest;
    protected final T reward;

    protected final ParamString setTitle;
    protected final ParamIco setIco;
    protected final ParamBoolean setHidden;

    public GuiRewardSettings(Category category, Quest quest, T reward) {
        this.category = category;
        this.quest = quest;
        this.reward = reward;

        this.setTitle = new ParamString(reward.getTitle(), I18n.func_135052_a("set_title"));
        this.setIco = new ParamIco(reward.getIco(), I18n.func_135052_a("set_ico"));
        this.setHidden = new ParamBoolean(reward.isHidden(), I18n.func_135052_a("set_hidden"));

        addParam(setTitle);
        addParam(setIco);
        addParam(setHidden);
    }

    @Override
    public void onConfirm() {
        // Setting the current quest ID and forceQuestVisible before changing screens makes
        // GuiQuestsMain show the same quest again once it opens.
        PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
        GuiQuestsMain.forceQuestVisible = true;
        this.reward.setTitle(this.setTitle.getCurValue());
        this.reward.setIco(this.setIco.getCurValue());
        this.reward.setHidden(this.setHidden.curValue);
    }

    @Override
    public void onReject() {
        PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
        GuiQuestsMain.forceQuestVisible = true;
        PartQuestProgress.getInstance().visible = true;
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }
}
