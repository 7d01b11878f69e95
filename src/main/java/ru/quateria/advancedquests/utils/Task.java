/*
 * Unit of ticked work; SheduledTasks checks sides, calls onTick, then shouldRemove.
 */
package ru.quateria.advancedquests.utils;

import cpw.mods.fml.relauncher.Side;

public interface Task {

    void onTick();

    Side[] sides();

    void onStart();

    void onRemove();

    boolean shouldRemove();
}
