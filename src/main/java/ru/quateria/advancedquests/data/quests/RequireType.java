/*
 * Four requirement modes, each pairing all or one with completed or started.
 */
package ru.quateria.advancedquests.data.quests;

public enum RequireType {
    ALL_COMPLETED,
    ALL_STARTED,
    ONE_COMPLETED,
    ONE_STARTED
}
