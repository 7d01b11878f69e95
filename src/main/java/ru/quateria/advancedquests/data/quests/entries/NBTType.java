package ru.quateria.advancedquests.data.quests.entries;

/**
 * How TaskItem.isGoodStack compares tags; saved by ordinal, so keep the order stable.
 */
public enum  NBTType {

    CONTAINS, MATCH, IGNORE

}
