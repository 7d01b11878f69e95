/*
 * One-shot delayed task: each onTick advances a counter, the runnable runs on the tick it reaches
 * interval, and shouldRemove then becomes true so the scheduler drops it.
 */
package ru.quateria.advancedquests.utils;

import cpw.mods.fml.relauncher.Side;

public class RepeatableTask implements Task {

    private final Runnable runnable;
    private final int interval;
    private final Side[] sides;
    private int counterTicks = 0;

    public RepeatableTask(Runnable runnable, int interval, Side... sides) {
        this.runnable = runnable;
        this.interval = interval;
        this.sides = sides;
    }

    @Override
    public void onTick() {
        counterTicks++;
        // Interval must be at least 1: otherwise the counter never equals it, so the runnable
        // never runs and the task is never removed.
        if (counterTicks == this.interval) {
            runnable.run();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public boolean shouldRemove() {
        return counterTicks == interval;
    }

    @Override
    public Side[] sides() {
        return sides;
    }
}
