/*
 * Defines the common base for quest tasks: the id, title, icon string, owning quest and category
 * ids and creation time, plus their NBT round trip. Subclasses add their own fields by calling
 * toNbt or fromNbt here first and then handling their own keys, and they supply the type,
 * progress, hover text and client-side editing hooks. Per-player state lives in PlayerData and is
 * looked up by player name, category and quest. getQuest resolves the owning quest through the
 * QuestsData singleton, first by category id and then by quest id.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.IdRemapper;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.McUsedStack;

public abstract class Task<T extends TaskProgression> {
    /**
     * The shared counter on the QuestsData singleton advances for every Task constructed, because
     * field initializers run before any constructor body; the 5-argument constructor and fromNbt
     * overwrite the value but still consume a counter slot.
     */
    public int id = QuestsData.getInstance().objectsCounter++;
    public String title = "";
    public String ico = "";
    /**
     * questID, categoryID and creationTime start at -1 until a constructor, setter or fromNbt
     * assigns them.
     */
    public int questID = -1;
    public int categoryID = -1;
    public long creationTime = -1;

    public Task() {
    }

    public Task(int id, String title, String ico, int questID, int categoryID) {
        super();
        this.id = id;
        this.title = title;
        this.ico = ico;
        this.questID = questID;
        this.categoryID = categoryID;
    }

    public abstract TaskType getType();

    /**
     * Fills the caller's compound and returns that same compound, so subclass overrides can call
     * super and then append their own keys; these key names must stay in step with fromNbt.
     */
    public NBTTagCompound toNbt(NBTTagCompound nbt) {
        nbt.func_74768_a("questID", this.questID);
        nbt.func_74768_a("categoryID", this.categoryID);
        nbt.func_74768_a("id", this.id);
        nbt.func_74778_a("ico", this.ico);
        nbt.func_74778_a("title", this.title);
        nbt.func_74772_a("creationTime", this.creationTime);

        return nbt;
    }

    /**
     * Ids pass through IdRemapper.readId rather than being taken as stored, while ico, title and
     * creationTime are read unchanged; subclass overrides call this first.
     */
    public void fromNbt(NBTTagCompound nbt) {
        this.questID = IdRemapper.readId(nbt.func_74762_e("questID"));
        this.categoryID = IdRemapper.readId(nbt.func_74762_e("categoryID"));
        this.id = IdRemapper.readId(nbt.func_74762_e("id"));
        this.ico = nbt.func_74779_i("ico");
        this.title = nbt.func_74779_i("title");
        this.creationTime = nbt.func_74763_f("creationTime");
        // Re-serialize stack icons so the stored NBT is normalized
        if (this.ico.startsWith("STACK::")) {
            try {
                // Only the first "STACK::" prefix is removed, so "STACK::{...}" leaves "{...}" to
                // be parsed; a result that is not a compound fails the cast and lands in the catch
                // block.
                NBTTagCompound parsed = (NBTTagCompound) JsonToNBT.func_150315_a(this.ico.replaceFirst("STACK::", ""));
                McUsedStack stack = new McUsedStack();
                stack.readFromNBT(parsed);
                NBTTagCompound stackTag = stack.writeToNBT(new NBTTagCompound());
                this.ico = "STACK::" + stackTag.toString();
            } catch (Exception e) {
                // On any parse or cast failure the icon keeps the string exactly as it was read.
                e.printStackTrace();
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public abstract String getIcoOverlay(EntityPlayer player, Category cat, Quest quest);

    @SideOnly(Side.CLIENT)
    public abstract List<String> getHoveredText(EntityPlayer player, Category cat, Quest quest);

    /**
     * Returns the raw icon string by default; subclasses may override it, as the checkmark task
     * does once it is complete.
     */
    public String getIcoForDisplay(EntityPlayer player, Category cat, Quest quest) {
        return this.ico;
    }

    public String getHeadline(EntityPlayer player, Category cat, Quest quest) {
        return this.title;
    }

    public abstract float getProgress(String playerName, Category cat, Quest quest);

    @SideOnly(Side.CLIENT)
    public abstract void genContext(int x, int y, Category cat, Quest quest);

    @SideOnly(Side.CLIENT)
    public abstract Object getSettingGUI(Category cat, Quest quest);

    /**
     * Fetches or loads the player's data by name, then asks it for this task's progression inside
     * the given category and quest.
     */
    public T getProgression(String player, Category cat, Quest quest) {
        return PlayerData.getOrLoad(player).getTaskProgression(cat, quest, this);
    }

    public boolean isComplete(String player, Category cat, Quest quest) {
        return this.getProgression(player, cat, quest).isComplete();
    }

    /**
     * Returns null when no category has categoryID; otherwise it returns whatever the category
     * yields for questID.
     */
    public Quest getQuest() {
        final Category cat = QuestsData.getInstance().getCategory(this.categoryID);
        return cat == null ? null : cat.getQuest(this.questID);
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIco() {
        return this.ico;
    }

    public int getQuestID() {
        return this.questID;
    }

    public int getCategoryID() {
        return this.categoryID;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setQuestID(int questID) {
        this.questID = questID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
}
