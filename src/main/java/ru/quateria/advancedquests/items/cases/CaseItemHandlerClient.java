/*
 * Lazily created singleton mapping case names to their rarity on the client; a name missing from
 * the map resolves to COMMON.
 */
package ru.quateria.advancedquests.items.cases;

import java.util.HashMap;

public class CaseItemHandlerClient {
    private static CaseItemHandlerClient caseItemHandler;

    /**
     * Public and mutable: callers fill it directly, and ItemCase lists one creative stack per key.
     */
    public HashMap<String, CaseRarity> caseRarityInfo = new HashMap<>();

    public static CaseItemHandlerClient getInstance() {
        if (caseItemHandler == null)
            caseItemHandler = new CaseItemHandlerClient();
        return caseItemHandler;
    }

    public CaseRarity getCaseRarityByName(String name) {
        return caseRarityInfo.getOrDefault(name, CaseRarity.COMMON);
    }
}
