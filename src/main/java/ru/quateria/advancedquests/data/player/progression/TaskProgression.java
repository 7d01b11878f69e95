/*
 * Records one player's state for one task, addressed by category, quest and task ids plus a
 * completion flag. toNbt and fromTag write and read these under fixed keys, and each subclass
 * extends both by calling the super method first and then adding its own key. getTask resolves the
 * ids against the shared QuestsData instance at call time, so the result follows whatever quest
 * data is loaded then.
 */
package ru.quateria.advancedquests.data.player.progression;

import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgression {

    /**
     * The ids start at -1 and keep that value only until they are set or read from a tag.
     */
    public int taskID = -1;
    public int questID = -1;
    public int categoryID = -1;
    public boolean isComplete = false;

    public TaskProgression(int taskID, int questID, int categoryID, boolean isComplete) {
        this.taskID = taskID;
        this.questID = questID;
        this.categoryID = categoryID;
        this.isComplete = isComplete;
    }

    public TaskProgression() {

    }

    /**
     * The base class has no type of its own; each subclass shown returns its fixed TaskType
     * instead.
     */
    public TaskType getType() {
        return null;
    }

    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("questID", this.questID);
        tag.func_74768_a("taskID", this.taskID);
        tag.func_74768_a("categoryID", this.categoryID);
        tag.func_74757_a("isComplete", this.isComplete);
        return tag;
    }

    public void fromTag(NBTTagCompound tag) {
        this.taskID = tag.func_74762_e("taskID");
        this.questID = tag.func_74762_e("questID");
        this.categoryID = tag.func_74762_e("categoryID");
        this.isComplete = tag.func_74767_n("isComplete");
    }

    /**
     * Walks category, then quest, then task; a missing category or quest returns null before the
     * next lookup could dereference it, and the task lookup's own result is returned as it is.
     */
    public Task<?> getTask() {
        if (QuestsData.getInstance().getCategory(this.categoryID) == null) {
            return null;
        }
        if (QuestsData.getInstance().getCategory(this.categoryID).getQuest(this.questID) == null) {
            return null;
        }
        return QuestsData.getInstance().getCategory(this.categoryID).getQuest(this.questID).getTask(this.taskID);
    }

    public int getTaskID() {
        return taskID;
    }

    public int getQuestID() {
        return questID;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public void setQuestID(int questID) {
        this.questID = questID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
