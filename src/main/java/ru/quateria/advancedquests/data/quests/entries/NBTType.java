package ru.quateria.advancedquests.data.quests.entries;

/**
 * Nothing in the code shown reads these constants; keep their order stable in case any caller
 * persists or compares ordinals.
 */
public enum  NBTType {

    CONTAINS, MATCH, IGNORE

}
