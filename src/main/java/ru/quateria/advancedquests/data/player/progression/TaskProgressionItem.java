/*
 * Progress for an ITEM task that also keeps an integer amount, stored under "amount" next to the
 * base fields; getTask narrows the looked-up task to TaskItem or null.
 */
package ru.quateria.advancedquests.data.player.progression;

import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionItem extends TaskProgression {

    public int amount = 0;

    /**
     * Sets only the amount; the ids stay at -1 and the task stays incomplete until they are set
     * separately or overwritten by fromTag.
     */
    public TaskProgressionItem(int amount) {
        this.amount = amount;
    }

    public TaskProgressionItem() {

    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("amount", this.amount);
        return tag;
    }

    @Override
    public void fromTag(NBTTagCompound tag) {
        super.fromTag(tag);
        this.amount = tag.func_74762_e("amount");
    }

    @Override
    public TaskType getType() {
        return TaskType.ITEM;
    }

    @Override
    public TaskItem getTask() {
        return super.getTask() instanceof TaskItem task ? task : null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
