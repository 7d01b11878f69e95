/*
 * Nine shape constants; only their names and order are defined here.
 */
package ru.quateria.advancedquests.data.quests;

public enum ShapeType {
    SQUARE,
    RSQUARE,
    DIAMOND,
    PENTAGON,
    HEXAGON,
    OCTAGON,
    GEAR,
    HEART,
    CIRCLE
}
