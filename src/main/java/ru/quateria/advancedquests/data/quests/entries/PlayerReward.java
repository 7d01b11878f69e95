/*
 * Mutable holder pairing a category id and a quest id with an int reward value, with Lombok
 * getters and setters.
 */
package ru.quateria.advancedquests.data.quests.entries;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlayerReward {
	public PlayerReward() {}

	public PlayerReward(int categoryID, int questID, int reward) {
		this.categoryID = categoryID;
		this.questID = questID;
		this.reward = reward;
	}

	int categoryID;
	int questID;
	int reward;
}
