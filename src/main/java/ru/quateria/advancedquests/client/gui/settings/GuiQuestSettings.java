/*
 * Edits one quest's title, subtitle, description, shape, icon, size, dependency requirement and,
 * for everyday quests, daily time, through a list of Param rows added in the constructor.
 * onConfirm looks the quest up again by its stored IDs, copies every row's current value into it,
 * sends the whole quest to the server in a CPacketQuestChange, and then opens GuiQuestsMain.
 * onReject returns to GuiQuestsMain without touching the quest. ParamBigText edits the description
 * in a separate Swing text area and not in the game screen.
 */
package ru.quateria.advancedquests.client.gui.settings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;

import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.swing.SwingBigTextArea;
import ru.quateria.advancedquests.client.gui.swing.SwingRunner;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.RequireType;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;

public class GuiQuestSettings extends GuiObjSettings {

    /**
     * Only the IDs are kept. onConfirm resolves the category and quest again through QuestsData,
     * so edits land on whatever quest is registered under these IDs when the player confirms, not
     * on the instance given to the constructor.
     */
    private final int questID;
    private final int categoryID;

    private final ParamString setTitle;
    private final ParamString setSubTitle;
    private final ParamBigText setDescr;
    private final ParamEnum<ShapeType> setShape;
    private final ParamIco setIco;
    private final ParamInt setSize;
    private final ParamEnum<RequireType> setDepsRequirement;
    /**
     * This row is built for every quest but added to the list only for everyday quests, and
     * onConfirm writes it back under the same test, so for other quests its value is never used.
     */
    private final ParamInt setTimeEveryDay;

    public GuiQuestSettings(Category category, Quest quest) {
        this.questID = quest.getId();
        this.categoryID = category.getId();
        this.setTitle = new ParamString(quest.getTitle(), I18n.func_135052_a("set_title"));
        this.setSubTitle = new ParamString(quest.getSubTitle(), I18n.func_135052_a("set_subtitle"));
        this.setDescr = new ParamBigText(quest.getDescription(), I18n.func_135052_a("set_description"));
        this.setShape = new ParamEnum<>(ShapeType.values(), quest.getShape(), I18n.func_135052_a("set_shape"));
        this.setIco = new ParamIco(quest.getIco(), I18n.func_135052_a("set_ico"));
        // The cast drops the fraction and sizeY is not read: a quest with sizeX 24.7 shows 24, and
        // confirming stores 24.0 in both sizeX and sizeY.
        this.setSize = new ParamInt((int) quest.getSizeX(), I18n.func_135052_a("set_size"));
        this.setDepsRequirement = new ParamEnum<>(RequireType.values(), quest.getRequireType(), I18n.func_135052_a("set_deps_req"));
        this.setTimeEveryDay = new ParamInt(quest.timeEveryDay, I18n.func_135052_a("set_time_every_day"));
        addParam(setTitle);
        addParam(setSubTitle);
        addParam(setDescr);
        addParam(setShape);
        addParam(setIco);
        addParam(setSize);
        addParam(setDepsRequirement);

        if (quest.everyday) {
            addParam(setTimeEveryDay);
        }
    }

    @Override
    public void onConfirm() {
        // If the category or the quest is gone by the time the player confirms, nothing is written
        // or sent, but the screen still switches to GuiQuestsMain.
        final Category category = this.getCategory();
        if (category != null) {
            final Quest quest = this.getQuest(category);
            if (quest != null) {
                quest.setTitle(this.setTitle.getCurValue());
                quest.setSubTitle(this.setSubTitle.getCurValue());
                quest.setShape(this.setShape.getCurValue());
                quest.setIco(this.setIco.getCurValue());
                double sizeVal = this.setSize.getCurValue();
                quest.sizeX = sizeVal;
                quest.sizeY = sizeVal;
                // Line breaks typed in the editor are stored as "/n ", so "a\nb" is saved as "a/n
                // b".
                quest.setDescription(this.setDescr.getCurValue().replace("\n", "/n "));
                quest.setRequireType(this.setDepsRequirement.getCurValue());

                if (quest.everyday) {
                    quest.setTimeEveryDay(this.setTimeEveryDay.getCurValue());
                }
                // The packet carries the whole quest object, already changed in place above, not
                // just the edited fields.
                PacketSystem.sendToServer(new CPacketQuestChange(this.categoryID, quest, true));
            }
        }
        this.field_146297_k.func_147108_a(new GuiQuestsMain());
    }

    /**
     * Discards the row values and leaves the quest unchanged.
     */
    @Override
    public void onReject() {
        field_146297_k.func_147108_a(new GuiQuestsMain());
    }

    public Category getCategory() {
        return QuestsData.getInstance().getCategory(this.categoryID);
    }

    /**
     * A null category yields null instead of an exception, which lets getQuest() pass
     * getCategory()'s result straight in.
     */
    public Quest getQuest(Category category) {
        if (category == null) {
            return null;
        } else {
            return category.getQuest(this.questID);
        }
    }

    public Quest getQuest() {
        return this.getQuest(getCategory());
    }

    public int getQuestID() {
        return this.questID;
    }

    public int getCategoryID() {
        return this.categoryID;
    }

    public ParamString getSetTitle() {
        return setTitle;
    }

    public ParamString getSetSubTitle() {
        return setSubTitle;
    }

    public ParamBigText getSetDescr() {
        return setDescr;
    }

    public ParamEnum<ShapeType> getSetShape() {
        return setShape;
    }

    public ParamIco getSetIco() {
        return setIco;
    }

    public ParamInt getSetSize() {
        return setSize;
    }

    public ParamEnum<RequireType> getSetDepsRequirement() {
        return setDepsRequirement;
    }

    public ParamInt getSetTimeEveryDay() {
        return setTimeEveryDay;
    }

    /**
     * The description row is edited in a Swing text area. curValue is volatile because the
     * editor's callback, set up on the Swing event thread, writes it while the screen reads it for
     * drawing.
     */
    public class ParamBigText extends Param {
        private volatile String curValue;
        private final String defaultValue;

        public ParamBigText(String curValue, final String name) {
            super(name,
                param -> EnumChatFormatting.GOLD + ((ParamBigText) param).curValue,
                param -> {
                    final List<String> list = new ArrayList<>();
                    list.add(EnumChatFormatting.UNDERLINE + name);
                    list.add("");
                    // This reads the constructor argument captured by the lambda and not the
                    // field, so the tooltip keeps showing the original text after edits, while the
                    // label lambda above shows the current field.
                    list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + curValue + "\"");
                    return list;
                });

            this.curValue = curValue;
            this.defaultValue = curValue;
        }

        @Override
        public void click(float y, int mouseX, int mouseY) {
            if (this.getRect(y).contains(mouseX, mouseY)) {
                // The editor is created on the Swing event thread. Its callback stores the result
                // and clears SwingRunner's current applet. The predicate is true only while
                // field_71462_r is still a GuiQuestSettings.
                SwingUtilities.invokeLater(() -> {
                    SwingBigTextArea area = new SwingBigTextArea(curValue, result -> {
                        this.curValue = result;
                        SwingRunner.setCurrentApplet(null);
                    }, (applet) -> GuiQuestSettings.this.field_146297_k.field_71462_r instanceof GuiQuestSettings);
                    SwingRunner.setCurrentApplet(area);
                });
            }
        }

        public String getCurValue() {
            return curValue;
        }

        public void setCurValue(String curValue) {
            this.curValue = curValue;
        }
    }
}
