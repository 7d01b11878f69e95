/*
 * readId returns its argument unchanged; Category.fromNbt passes each saved category id through
 * it.
 */
package ru.quateria.advancedquests.data.quests;

import java.util.HashMap;
import java.util.Map;

public class IdRemapper {
    public static int lastRemappedId = 0;
    public static final Map<Integer, Integer> idMapping = new HashMap<>();

    public IdRemapper() {
    }

    public static int readId(int id) {
        return id;
    }
}
