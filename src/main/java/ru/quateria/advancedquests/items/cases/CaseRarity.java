/*
 * Rarity tiers of a case; ItemCase.getCaseRarity picks one by ordinal.
 */
package ru.quateria.advancedquests.items.cases;

public enum CaseRarity {
    COMMON,
    RARE,
    EPIC,
    LEGEND
}
