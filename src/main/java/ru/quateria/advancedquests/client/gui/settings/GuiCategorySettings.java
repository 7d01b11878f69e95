/*
 * Edits a quest category's title, icon and background address through three rows of the shared
 * settings screen, each seeded with the category's current value, which also becomes that row's
 * default. On confirm the category is fetched again by its id, given the edited values and sent to
 * the server; either way the screen then returns to the main quests screen.
 */
package ru.quateria.advancedquests.client.gui.settings;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.networking.packets.editor.CPacketCategoryChange;

public class GuiCategorySettings extends GuiObjSettings {

    private final int categoryID;

    private final ParamString setTitle;
    private final ParamIco setIco;
    private final ParamString setBackground;

    public GuiCategorySettings(Category category) {
        super();
        // Only the id is kept, so confirm works on whatever category the quest data holds at that
        // moment rather than on the object passed in; if it is gone by then, nothing is changed or
        // sent.
        this.categoryID = category.getId();
        this.setTitle = new ParamString(category.getTitle(), I18n.func_135052_a("set_title"));
        this.setIco = new ParamIco(category.getIco(), I18n.func_135052_a("set_ico"));
        this.setBackground = new ParamString(category.getBackgroundURL(),I18n.func_135052_a("set_background"));

        addParam(this.setTitle);
        addParam(this.setIco);
        addParam(this.setBackground);
    }

    @Override
    public void onConfirm() {
        Category category = getCategory();
        if (category != null) {
            category.setTitle(setTitle.getCurValue());
            category.setIco(setIco.getCurValue());
            category.setBackgroundURL(setBackground.getCurValue());
            new CPacketCategoryChange(category).sendToServer();
        }
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }

    @Override
    public void onReject() {
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }

    public Category getCategory() {
        return QuestsData.getInstance().getCategory(categoryID);
    }
}
