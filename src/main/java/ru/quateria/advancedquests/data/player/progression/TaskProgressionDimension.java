/*
 * Progress for a DIMENSION task with no extra saved state; getTask returns the looked-up task only
 * when it is a TaskDimension, otherwise null.
 */
package ru.quateria.advancedquests.data.player.progression;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionDimension extends TaskProgression {

    @Override
    public TaskType getType() {
        return TaskType.DIMENSION;
    }

    @Override
    public TaskDimension getTask() {
        return super.getTask() instanceof TaskDimension task ? task : null;
    }
}
