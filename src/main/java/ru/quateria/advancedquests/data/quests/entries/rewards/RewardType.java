/*
 * Lists the reward kinds, each with a translation key for its title and a texture for its icon. A
 * static map links each kind to a no-argument constructor, so createReward builds an empty reward
 * of that kind that fromNbt or a settings screen can fill in.
 */
package ru.quateria.advancedquests.data.quests.entries.rewards;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import net.minecraft.util.ResourceLocation;

public enum  RewardType {
    /**
     * ITEM, MONEY and GROUP share the diamond texture, and EXP_LEVEL and EXP share the experience
     * bottle texture.
     */
    ITEM("title_item_reward.text", new ResourceLocation("textures/items/diamond.png")),
    CMD("title_cmd_reward.text", new ResourceLocation("textures/items/redstone_dust.png")),
    EXP_LEVEL("title_exp_level_reward.text", new ResourceLocation("textures/items/experience_bottle.png")),
    EXP("title_exp_reward.text", new ResourceLocation("textures/items/experience_bottle.png")),
    MONEY("title_money_reward.text", new ResourceLocation("textures/items/diamond.png")),
    GROUP("title_group_reward.text", new ResourceLocation("textures/items/diamond.png"));

    @Getter
    private final String title;
    @Getter
    private final ResourceLocation icoPath;

    RewardType(String title, ResourceLocation icoPath) {
        this.title = title;
        this.icoPath = icoPath;
    }

    @FunctionalInterface
    public interface RewardFactory {
        Reward create();
    }

    /**
     * All six constants have an entry below, so the exception in createReward is reached only for
     * a constant added without a factory.
     */
    private static final Map<RewardType, RewardFactory> rewards = new HashMap<>();
    static {
        rewards.put(ITEM, RewardItem::new);
        rewards.put(CMD, RewardCmd::new);
        rewards.put(EXP_LEVEL, RewardExpLevel::new);
        rewards.put(EXP, RewardExp::new);
        rewards.put(MONEY, RewardMoney::new);
        rewards.put(GROUP, RewardGroup::new);
    }

    /**
     * Each call returns a new instance, which through the base constructor also takes a new id
     * from the shared counter.
     */
    public Reward createReward() {
        RewardFactory factory = rewards.get(this);
        if (factory != null) {
            return factory.create();
        }
        throw new IllegalArgumentException("No mapped reward type: " + this);
    }
}
