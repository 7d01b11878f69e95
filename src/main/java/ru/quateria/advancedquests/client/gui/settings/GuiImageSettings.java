/*
 * Edits an image inside a quest category, namely its address, width and height, as three rows of
 * the shared settings screen. On confirm the category and then the image are looked up again by
 * id; if both exist, the image gets the edited values and is sent to the server with its category
 * id, and in every case the main quests screen reopens.
 */
package ru.quateria.advancedquests.client.gui.settings;

import net.minecraft.client.resources.I18n;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.networking.packets.editor.CPacketImageChange;
import ru.quateria.advancedquests.utils.Pair;

public class GuiImageSettings extends GuiObjSettings {

    private final int imageID;
    private final int categoryID;

    private final ParamString setURL;
    private final ParamInt setWidth;
    private final ParamInt setHeight;

    public GuiImageSettings(Category category, Image image) {
        super();
        this.imageID = image.getId();
        this.categoryID = category.getId();
        this.setURL = new ParamString(image.getImageURL(), I18n.func_135052_a("set_url"));
        // The stored size is a pair of doubles, which these casts turn into whole numbers for
        // editing, so a width of 31.7 is shown as 31 and, on confirm, saved back as 31.0.
        this.setWidth = new ParamInt((int) (double) image.getSize().getFirst(), I18n.func_135052_a("set_w"));
        this.setHeight = new ParamInt((int) (double) image.getSize().getSecond(), I18n.func_135052_a("set_h"));

        addParam(this.setURL);
        addParam(this.setWidth);
        addParam(this.setHeight);
    }

    @Override
    public void onConfirm() {
        Category category = getCategory();
        if (category != null) {
            Image image = getImage(category);
            if (image != null) {
                image.setImageURL(setURL.getCurValue());
                image.setSize(new Pair<>((double) setWidth.getCurValue(), (double) setHeight.getCurValue()));
                new CPacketImageChange(categoryID, image, true).sendToServer();

            }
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

    public Image getImage(Category category) {
        return category != null ? category.getImage(imageID) : null;
    }
}
