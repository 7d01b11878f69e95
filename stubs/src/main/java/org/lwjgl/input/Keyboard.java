// Stand-in for LWJGL 2.9.3's Keyboard (input device): an event queue and key states the host sets.
package org.lwjgl.input;

import java.util.ArrayDeque;

public class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_BACK = 14, KEY_LCONTROL = 29, KEY_D = 32, KEY_LSHIFT = 42,
            KEY_RSHIFT = 54, KEY_RCONTROL = 157, KEY_LEFT = 203, KEY_RIGHT = 205, KEY_DELETE = 211;

    private record Event(int key, char character, boolean state) {}

    private static final ArrayDeque<Event> queue = new ArrayDeque<>();
    private static final boolean[] down = new boolean[256];
    private static Event event = new Event(0, '\0', false);

    /** Queues a key event; isKeyDown keeps reading what setKeyDown set. */
    public static void addEvent(int key, char character, boolean state) {
        queue.add(new Event(key, character, state));
    }

    public static void setKeyDown(int key, boolean isDown) {
        down[key] = isDown;
    }

    public static boolean isKeyDown(int key) { return down[key]; }

    /**
     * Ignored here, so held keys never repeat; LWJGL queues repeat events for held keys when this
     * is enabled.
     */
    public static void enableRepeatEvents(boolean enable) {}

    public static boolean next() {
        Event e = queue.poll();
        if (e != null) event = e;
        return e != null;
    }

    public static int getEventKey() { return event.key; }
    public static char getEventCharacter() { return event.character; }
    public static boolean getEventKeyState() { return event.state; }
}
