/*
 * Static registry of Task objects; tick gives each task whose sides include the current side one
 * onTick, then drops those reporting shouldRemove.
 */
package ru.quateria.advancedquests.utils;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class SheduledTasks {

    private static final List<Task> tasks = new ArrayList<>();
    private static final Set<Task> toRemove = new HashSet<>();

    public static void addTask(Task task) {
        tasks.add(task);
    }

    public static void tick(Side side) {
        for (Task task : tasks) {
            if (Arrays.asList(task.sides()).contains(side)) {
                task.onTick();
                if (task.shouldRemove()) {
                    toRemove.add(task);
                }
            }
        }
        // Removal waits until the loop ends because removing from the list during the for-each
        // would throw ConcurrentModificationException.
        if (!toRemove.isEmpty()) {
            tasks.removeAll(toRemove);
            toRemove.clear();
        }
    }
}
