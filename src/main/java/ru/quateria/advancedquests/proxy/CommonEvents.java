/*
 * Forge and FML handlers that tie player lifecycle and actions to quest state. Construction
 * attaches an ExtendedPlayer under "player_advancedquests" and cloning carries it over. Login
 * sends quest, player and case data, and logout saves and evicts the cached PlayerData. Kills,
 * crafting and each server player tick feed PlayerData.progress with a task class and a callback
 * that updates one progression and returns whether it applied. The tick also restarts due everyday
 * quests.
 */
package ru.quateria.advancedquests.proxy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.advancedquests.data.player.ExtendedPlayer;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionItem;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionKills;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskBiome;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.items.cases.CaseItemHandler;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketSyncPlayerData;
import ru.quateria.advancedquests.networking.packets.SPacketSyncQuestData;
import ru.quateria.advancedquests.utils.Pair;

@SuppressWarnings("unused")
@RegistryEvent
public class CommonEvents {

    @SubscribeEvent
    public void onPlayerConstructing(EntityEvent.EntityConstructing event) {
        // The null check keeps an already attached record from being replaced if the constructing
        // event reaches the same player again.
        if (event.entity instanceof EntityPlayer player && player.getExtendedProperties("player_advancedquests") == null) {
            player.registerExtendedProperties("player_advancedquests", new ExtendedPlayer(player));
        }
    }

    /**
     * A respawned player's new entity keeps the everyday records of the one it replaces.
     */
    @SubscribeEvent
    public void onClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Direction matters: the new entity's record is filled from the original's, so the new one
        // must already be attached, which the constructing handler provides.
        ExtendedPlayer.get(event.entityPlayer).copyNBT(ExtendedPlayer.get(event.original));
    }

    /**
     * A joining player gets the quests, their own progress and the case rarities.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast relies on this login event being fired for server-side players.
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        PacketSystem.sendTo(player, new SPacketSyncQuestData(QuestsData.getInstance()));
        PacketSystem.sendTo(player, new SPacketSyncPlayerData(PlayerData.getOrLoad(player), false));
        PacketSystem.sendTo(player, CaseItemHandler.getInstance().syncPacket());
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // The key is the profile name lowercased with the root locale; remove yields null for a
        // player never loaded, and then nothing is saved.
        PlayerData data = PlayerData.cache.remove(event.player.func_146103_bH().getName().toLowerCase(java.util.Locale.ROOT));
        if (data != null) data.save();
    }

    /**
     * A player's kill counts for the kill tasks of that entity, up to the amount.
     */
    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {
        // Only deaths credited to a server player count; other sources fall through.
        if (event.source.func_76346_g() instanceof EntityPlayerMP player) {
            PlayerData.getOrLoad(player).progress(player, TaskKills.class, -1, -1, -1, (task, progression) -> {
                if (!task.isGoodEntity(event.entityLiving)) return false;
                TaskProgressionKills kills = (TaskProgressionKills) progression;
                kills.setKills(kills.getKills() + 1);
                // Completion follows the running count: with amount 5 the fifth matching kill sets
                // it, and later kills keep it set.
                kills.isComplete = kills.getKills() >= task.amount;
                return true;
            });
        }
    }

    /**
     * Crafted items count for the item tasks that only take crafted items, up to the amount.
     */
    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (event.player instanceof EntityPlayerMP player) {
            PlayerData.getOrLoad(player).progress(player, TaskItem.class, -1, -1, -1, (task, progression) -> {
                // Returning false leaves tasks without onlyFromCrafting, or wanting another stack,
                // untouched.
                if (!task.onlyFromCrafting || !task.isGoodStack(event.crafting)) return false;
                TaskProgressionItem item = (TaskProgressionItem) progression;
                // The sum is capped at the task amount: amount 10, held 8, crafting 4 gives
                // min(10, 12) = 10 and completes it.
                item.amount = Math.min(task.amount, item.amount + event.crafting.field_77994_a);
                item.isComplete = item.amount >= task.amount;
                return true;
            });
        }
    }

    /**
     * Each server tick: an everyday quest whose time has passed starts over, and being in a biome
     * or dimension completes its tasks.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire on both sides and in both phases; handling only the server END phase
        // runs this once per tick.
        if (event.side != Side.SERVER || event.phase != TickEvent.Phase.END) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        PlayerData data = PlayerData.getOrLoad(player);
        ExtendedPlayer extended = ExtendedPlayer.get(player);
        for (Category category : QuestsData.getInstance().getCategories().values()) {
            for (Quest quest : category.quests.values()) {
                // Only everyday quests whose reset is due restart: the check pair is dropped, the
                // quest progress reset, and the data saved and synced once per restarted quest.
                if (quest.everyday && extended.isQuestResetDue(quest)) {
                    extended.getQuestCheck().remove(new Pair<>(category.id, quest.id));
                    data.reset(category, quest);
                    data.saveAndSync();
                }
            }
        }
        // Flooring maps negative positions to the right block: x = -0.5 gives -1, where a plain
        // int cast would give 0.
        BiomeGenBase biome = player.field_70170_p.func_72807_a((int) Math.floor(player.field_70165_t), (int) Math.floor(player.field_70161_v));
        // The callback returns the assigned value, so it reports true only while the player is in
        // a matching biome, and a non-matching biome assigns false.
        data.progress(player, TaskBiome.class, -1, -1, -1, (task, progression) -> progression.isComplete = task.isGoodBiome(biome));
        // Same pattern for dimensions, compared against the player's current dimension id.
        data.progress(player, TaskDimension.class, -1, -1, -1, (task, progression) -> progression.isComplete = task.isGoodDim(player.field_71093_bK));
    }
}
