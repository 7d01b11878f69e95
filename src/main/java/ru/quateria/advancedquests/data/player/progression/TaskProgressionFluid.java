/*
 * Progress for a FLUID task that also keeps an integer amount, saved and restored under the
 * "alreadyAmount" key after the base fields.
 */
package ru.quateria.advancedquests.data.player.progression;

import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionFluid extends TaskProgression {

    public int alreadyAmount = 0;

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("alreadyAmount", this.alreadyAmount);
        return tag;
    }

    @Override
    public void fromTag(NBTTagCompound tag) {
        super.fromTag(tag);
        this.alreadyAmount = tag.func_74762_e("alreadyAmount");
    }

    @Override
    public TaskType getType() {
        return TaskType.FLUID;
    }

    /**
     * Yields null both when the lookup finds nothing and when the found task is not a TaskFluid,
     * since instanceof is false for null.
     */
    @Override
    public TaskFluid getTask() {
        return super.getTask() instanceof TaskFluid task ? task : null;
    }

    public int getAlreadyAmount() {
        return alreadyAmount;
    }

    public void setAlreadyAmount(int alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }
}
