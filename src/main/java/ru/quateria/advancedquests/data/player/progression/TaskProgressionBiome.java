/*
 * Progress for a BIOME task with no extra saved state; getTask returns the looked-up task only
 * when it is a TaskBiome, otherwise null.
 */
package ru.quateria.advancedquests.data.player.progression;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskBiome;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionBiome extends TaskProgression {

    @Override
    public TaskType getType() {
        return TaskType.BIOME;
    }

    @Override
    public TaskBiome getTask() {
        return super.getTask() instanceof TaskBiome task ? task : null;
    }
}
