// Stand-in for LWJGL 2.9.3's Mouse (input device): an event queue the host fills with addEvent.
package org.lwjgl.input;

import java.util.ArrayDeque;

public class Mouse {
    private record Event(int button, boolean state, int x, int y, int dWheel) {}

    private static final ArrayDeque<Event> queue = new ArrayDeque<>();
    private static Event event = new Event(-1, false, 0, 0, 0);

    /** Queues an event (button -1: move or wheel only) at display pixels x, y counted from the bottom left. */
    public static void addEvent(int button, boolean state, int x, int y, int dWheel) {
        queue.add(new Event(button, state, x, y, dWheel));
    }

    public static boolean next() {
        Event e = queue.poll();
        if (e != null) event = e;
        return e != null;
    }

    public static int getEventButton() { return event.button; }
    public static boolean getEventButtonState() { return event.state; }
    public static int getEventX() { return event.x; }
    public static int getEventY() { return event.y; }
    public static int getEventDWheel() { return event.dWheel; }
}
