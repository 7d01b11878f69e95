/*
 * Queues runnables from any thread and runs them on the client thread. Logic work runs at the
 * start of each client tick and render work at the start of each render tick, and both only while
 * field_71439_g is set. executeLogic and executeRender append under each list's own lock, and the
 * tick handlers drain a copy under that same lock. Client-side scheduled tasks advance on every
 * qualifying client tick, before the logic queue runs.
 */
package ru.quateria.advancedquests.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.advancedquests.utils.SheduledTasks;

@RegistryEvent
public class ClientTicker {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private static final List<Runnable> logicList = new ArrayList<>();
    private static final List<Runnable> renderList = new ArrayList<>();

    public ClientTicker() {
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.START && mc.field_71439_g != null) {
            SheduledTasks.tick(Side.CLIENT);
            // The unlocked emptiness check skips the lock on idle ticks. A runnable added just
            // after the check simply waits for the next tick.
            if (!logicList.isEmpty()) {
                synchronized (logicList) {
                    // Taken out before the pass, so each queued runnable runs once, even if one
                    // throws, and work queued during the pass waits for the next tick.
                    List<Runnable> queued = new ArrayList<>(logicList);
                    logicList.clear();
                    for (Runnable r : queued) {
                        r.run();
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onRender(TickEvent.RenderTickEvent event) {
        // While field_71439_g is null nothing runs, but queued entries stay in the list until it
        // is set.
        if (event.phase == TickEvent.Phase.START && mc.field_71439_g != null && !renderList.isEmpty()) {
            // Runnables run while the lock is held. A runnable that calls executeRender re-enters
            // the lock, because Java monitors are reentrant, and adds to the emptied list, so the
            // new work runs on the next render tick.
            synchronized (renderList) {
                List<Runnable> queued = new ArrayList<>(renderList);
                renderList.clear();
                for (Runnable r : queued) {
                    r.run();
                }
            }
        }

    }

    public static void executeLogic(Runnable runnable) {
        synchronized (logicList) {
            logicList.add(runnable);
        }
    }

    public static void executeRender(Runnable runnable) {
        synchronized (renderList) {
            renderList.add(runnable);
        }
    }
}
