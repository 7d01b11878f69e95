/*
 * Progress for a KILL_ENTITY task that counts kills in a private field, reached only through
 * getKills and setKills and saved under the "kills" key after the base fields.
 */
package ru.quateria.advancedquests.data.player.progression;

import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionKills extends TaskProgression {

    private int kills = 0;

    @Override
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        super.toNbt(tag);
        tag.func_74768_a("kills", this.kills);
        return tag;
    }

    @Override
    public void fromTag(NBTTagCompound tag) {
        super.fromTag(tag);
        this.kills = tag.func_74762_e("kills");
    }

    @Override
    public TaskType getType() {
        return TaskType.KILL_ENTITY;
    }

    /**
     * Returns the looked-up task only if it is a TaskKills; a missing task or one of another type
     * gives null.
     */
    @Override
    public TaskKills getTask() {
        return super.getTask() instanceof TaskKills task ? task : null;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }
}
