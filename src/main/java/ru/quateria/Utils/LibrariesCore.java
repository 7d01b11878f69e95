package ru.quateria.Utils;

import ru.quateria.advancedquests.client.ClientTicker;

public class LibrariesCore {

    /**
     * Shared instance; the class keeps no state of its own.
     */
    public static final LibrariesCore instance = new LibrariesCore();

    /** Queues the task for the next client tick. */
    public void runUsingMainClientThread(Runnable task) {
        ClientTicker.executeLogic(task);
    }
}
