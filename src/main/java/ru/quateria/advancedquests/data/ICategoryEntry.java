/*
 * Lets an entry placed in a category be moved to a new position.
 */
package ru.quateria.advancedquests.data;

public interface ICategoryEntry {

    void onMove(double posX, double posY);

}
