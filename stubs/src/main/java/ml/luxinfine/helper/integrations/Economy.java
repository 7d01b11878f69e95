// Stand-in for luxinfine helper's Economy integration: balances per player UUID kept in memory.
package ml.luxinfine.helper.integrations;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Economy {
    private final Map<UUID, Integer> balances = new HashMap<>();

    public void addBalanceAsync(UUID player, int amount) {
        balances.merge(player, amount, Integer::sum);
    }

    public int getBalance(UUID player) {
        return balances.getOrDefault(player, 0);
    }
}
