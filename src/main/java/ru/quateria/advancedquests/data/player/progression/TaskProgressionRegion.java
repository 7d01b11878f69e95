/*
 * Progress for a REGION task with no extra saved state; getTask returns the looked-up task only
 * when it is a TaskRegion, otherwise null.
 */
package ru.quateria.advancedquests.data.player.progression;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskRegion;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionRegion extends TaskProgression {

    @Override
    public TaskType getType() {
        return TaskType.REGION;
    }

    @Override
    public TaskRegion getTask() {
        return super.getTask() instanceof TaskRegion task ? task : null;
    }
}
