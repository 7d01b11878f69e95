/*
 * Holds the client's copy of player quest data plus an optional watched copy. getData returns the
 * watched copy whenever it is set, so setWatchedData(null) falls back to the player's own data.
 * Both start null, so getData returns null until a setter is called.
 */
package ru.quateria.advancedquests.client;

import ru.quateria.advancedquests.data.player.PlayerData;

public class SyncData {
    private static PlayerData playerData = null;
    private static PlayerData watchedData = null;

    public SyncData() {
    }

    public static PlayerData getData() {
        if (watchedData != null) {
            return watchedData;
        } else {
            return playerData;
        }
    }

    public static void setPlayerData(PlayerData playerData) {
        SyncData.playerData = playerData;
    }

    public static void setWatchedData(PlayerData watchedData) {
        SyncData.watchedData = watchedData;
    }
}
