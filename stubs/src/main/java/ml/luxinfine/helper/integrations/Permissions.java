// Stand-in for luxinfine helper's Permissions integration: groups and players' timed groups kept in memory.
package ml.luxinfine.helper.integrations;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class Permissions {
    private final Set<String> groups = new HashSet<>();
    private final Map<UUID, PlayerData> players = new HashMap<>();

    public void createGroup(String name) {
        groups.add(name);
    }

    public Value<String> getGroup(String name) {
        return new Value<>(groups.contains(name) ? name : null);
    }

    /** Every player has data; it starts without groups. */
    public Value<PlayerData> getPlayerData(UUID player) {
        return new Value<>(players.computeIfAbsent(player, id -> new PlayerData()));
    }

    /** A result that may be absent. */
    public static class Value<T> {
        private final T value;

        Value(T value) {
            this.value = value;
        }

        public void ifPresent(Consumer<? super T> action) {
            if (value != null) action.accept(value);
        }

        public T getOrNull() {
            return value;
        }
    }

    public static class PlayerData {
        private final Map<String, Instant> groups = new LinkedHashMap<>();

        public Value<List<PlayerGroup>> getGroups() {
            List<PlayerGroup> list = new ArrayList<>();
            groups.forEach((name, expire) -> list.add(new PlayerGroup(name, expire)));
            return new Value<>(list);
        }

        /** A group the player already has keeps the later of the two end dates. */
        public void addGroup(String name, Instant expire) {
            groups.merge(name, expire, (old, now) -> old.isAfter(now) ? old : now);
        }
    }

    public static class PlayerGroup {
        private final String name;
        private final Instant expire;

        PlayerGroup(String name, Instant expire) {
            this.name = name;
            this.expire = expire;
        }

        public String getName() {
            return name;
        }

        public Value<Instant> getExpireDate() {
            return new Value<>(expire);
        }
    }
}
