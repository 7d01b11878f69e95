/*
 * Progress for a CHECKMARK task with no extra saved state; getTask returns the looked-up task only
 * when it is a TaskCheckmark, otherwise null.
 */
package ru.quateria.advancedquests.data.player.progression;

import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;

public class TaskProgressionCheckmark extends TaskProgression {

    @Override
    public TaskType getType() {
        return TaskType.CHECKMARK;
    }

    @Override
    public TaskCheckmark getTask() {
        return super.getTask() instanceof TaskCheckmark task ? task : null;
    }
}
