/*
 * Quest state for one player: progress on each task, rewards waiting to be claimed and an editor
 * flag. It is stored as NBT in one file per lower-cased player name. getOrLoad hands out one
 * instance per name: on the server it comes from a static cache that is filled from disk, and on
 * the client it is the single object held in SyncData. progress is the driver: it applies a step
 * to matching task progressions, then handles quest completion, rewards, toasts, repeats and the
 * everyday timestamp, and finally saves and syncs. Most changes end in saveAndSync, which writes
 * the file and sends the data to the owner if that player is online.
 */
package ru.quateria.advancedquests.data.player;

import cpw.mods.fml.common.FMLCommonHandler;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.PlayerReward;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketShowToast;
import ru.quateria.advancedquests.networking.packets.SPacketSyncPlayerData;
import ru.quateria.advancedquests.utils.NbtFiles;
import ru.quateria.advancedquests.utils.Pair;

public class PlayerData {

    public static PlayerData getOrLoad(EntityPlayerMP player) {
        return getOrLoad(player.func_146103_bH().getName());
    }

    public static PlayerData getOrLoad(String playerName) {
        // Lower-cases with Locale.ROOT, so cache keys and file names do not depend on letter case
        // or on the default locale.
        String name = playerName.toLowerCase(Locale.ROOT);
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            // The client keeps only one PlayerData, in SyncData. The name is used only when none
            // exists yet, so later calls with any name return that same object.
            if (SyncData.getData() == null) {
                SyncData.setPlayerData(new PlayerData(name));
            }
            return SyncData.getData();
        } else {
            return Invoke.serverValue(() -> {
                // Cached while the server runs; otherwise read from its file, or fresh data.
                return cache.computeIfAbsent(name, key -> {
                    PlayerData data = new PlayerData(key);
                    NBTTagCompound tag = NbtFiles.read(getPath(key));
                    if (tag != null) data.fromNbt(tag);
                    return data;
                });
            });
        }
    }

    public static Path getPath(String name) {
        // The path is relative, so it resolves against the working directory. For example, "ABC"
        // maps to worldDB/advancedquests/data/abc.dat.
        return Paths.get("worldDB/advancedquests/data/" + name.toLowerCase(Locale.ROOT) + ".dat");
    }

    /**
     * Server-side cache keyed by lower-cased player name, filled by getOrLoad.
     */
    public static final Map<String, PlayerData> cache = new HashMap<>();

    private String owner = "";

    public boolean isEditor = false;
    
    public boolean isEditor() {
        return isEditor;
    }
    
    public void setEditor(boolean editor) {
        isEditor = editor;
    }
    
    /**
     * Keyed by strings from genKeyTask, with one progression for each (category, quest, task).
     */
    private final Map<String, TaskProgression> taskData = new HashMap<>();
    /**
     * Keyed by reward id alone, in insertion order. A later put with the same reward id replaces
     * the earlier entry.
     */
    public final LinkedHashMap<Integer, PlayerReward> canGetReward = new LinkedHashMap<>();
    
    public PlayerData() {

    }

    public PlayerData(String owner) {
        this.owner = owner;
    }

    public String genKeyTask(int categoryId, int questId, int taskId) {
        // For example, category 2, quest 5 and task 1 give "T2>5>1".
        return "T" + categoryId + ">" + questId + ">" + taskId;
    }

    public <T extends TaskProgression> T getTaskProgression(Category category, Quest quest, Task<T> task) {
        var key = genKeyTask(category.getId(), quest.getId(), task.getId());
        var value = taskData.get(key);
        // This unchecked cast relies on the stored progression having been made by the same task's
        // type.
        if (value != null) return (T) value;
        // A missing progression is created and stored here, and on the server it is also saved and
        // synced at once.
        return createTaskProgression(category, quest, task);
    }

    public <T extends TaskProgression> T createTaskProgression(Category category, Quest quest, Task<T> task) {
        return createTaskProgression(category, quest, task, true);
    }

    public <T extends TaskProgression> T createTaskProgression(Category category, Quest quest, Task<T> task, boolean saveAndSync) {

        TaskProgression progression = task.getType().createTaskProgression();

        Invoke.server(() -> {
            progression.setTaskID(task.getId());
            progression.setQuestID(quest.getId());
            progression.setCategoryID(category.getId());
        });

        String key = genKeyTask(category.getId(), quest.getId(), task.getId());
        taskData.put(key, progression);
        // Passing false lets a caller such as reset create several progressions and save only
        // once.
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) saveAndSync();

        return (T) progression;
    }

    public void save() {
        NbtFiles.write(getPath(owner), toNbt(new NBTTagCompound()));
    }

    /**
     * Saves, then sends the data to its owner when that player is online.
     */
    public void saveAndSync() {
        save();
        // Looks up the online player by owner name. If that player is offline, only the file is
        // written.
        EntityPlayerMP player = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(owner);
        if (player != null) PacketSystem.sendTo(player, new SPacketSyncPlayerData(this, false));
    }

    /**
     * One progress step of the player: step runs on this player's progression of each unfinished
     * task of the given kind in started quests (an id of -1 matches any category, quest or task) and
     * tells whether it changed it. When a step finishes a quest's last task, the quest's rewards wait
     * in canGetReward (immediately ones are applied at once), the player sees a toast and an
     * everyday quest records the time. Each changed quest is then saved and synced.
     */
    public <T extends Task<?>> void progress(EntityPlayerMP player, Class<T> kind, int categoryID, int questID, int taskID, BiPredicate<T, TaskProgression> step) {
        for (Category category : QuestsData.getInstance().getCategories().values()) {
            // An id of -1 acts as a wildcard here for the category, and below for the quest and
            // the task.
            if (categoryID != -1 && category.id != categoryID) continue;
            for (Quest quest : category.quests.values()) {
                // Because && binds tighter than ||, the quest is skipped when the quest filter
                // does not match or when the quest is not started.
                if (questID != -1 && quest.id != questID || !quest.isStarted(player, category)) continue;
                boolean changed = false, done = false;
                for (Task<?> task : quest.tasks.values()) {
                    if (taskID != -1 && task.id != taskID || !kind.isInstance(task)) continue;
                    TaskProgression progression = getTaskProgression(category, quest, task);
                    // Finished progressions are skipped before step runs, so step never sees them.
                    // A false result from step leaves that task out of changed.
                    if (progression.isComplete() || !step.test(kind.cast(task), progression)) continue;
                    changed = true;
                    // Records whether any step in this quest finished its task. Only then does the
                    // check for a completed quest run.
                    done |= progression.isComplete();
                }
                if (!changed) continue;
                if (done && quest.isComplete(player, category)) {
                    for (Reward reward : quest.rewards.values()) {
                        // Rewards that are not immediate wait in canGetReward to be claimed.
                        // Immediate rewards are applied at once only if they are valid for the
                        // player, and are otherwise dropped.
                        if (!reward.immediately) canGetReward.put(reward.id, new PlayerReward(category.id, quest.id, reward.id));
                        else if (reward.valid(player)) reward.apply(player);
                    }
                    // ExtendedPlayer.isQuestResetDue measures the repeat interval from this time.
                    if (quest.everyday) ExtendedPlayer.get(player).getQuestCheck().put(new Pair<>(category.id, quest.id), System.currentTimeMillis());
                    PacketSystem.sendTo(player, new SPacketShowToast(quest.ico, quest.title, quest.subTitle));
                    // The reset happens only if nothing from this quest is still pending. That
                    // holds at this point only when every reward of the quest is immediate.
                    repeat(category, quest);
                }
                // Runs once for each changed quest, whether or not the quest was completed.
                saveAndSync();
            }
        }
    }

    /**
     * Puts the quest back to its start for this player: fresh task progress, no pending rewards.
     */
    public void reset(Category category, Quest quest) {
        // The progressions are made without saving. The caller saves afterwards, as progress does
        // after repeat.
        quest.tasks.values().forEach(task -> createTaskProgression(category, quest, task, false));
        // Matches on the quest id alone, not on the category id.
        canGetReward.values().removeIf(reward -> reward.getQuestID() == quest.id);
    }

    /**
     * A repeatable quest can be done again once none of its rewards waits to be claimed.
     */
    public void repeat(Category category, Quest quest) {
        if (quest.repeatable && canGetReward.values().stream().noneMatch(reward -> reward.getQuestID() == quest.id)) reset(category, quest);
    }

    public List<TaskProgression> getTaskProgressions() {
        return new ArrayList<>(taskData.values());
    }

    public NBTTagCompound toNbt(NBTTagCompound tag) {
        // The map key of each reward is not written, because fromNbt rebuilds it from the "reward"
        // field.
        tag.func_74778_a("owner", owner);
        tag.func_74757_a("isEditor", isEditor);

        NBTTagList rewNbtTagList = new NBTTagList();
        for (PlayerReward reward : canGetReward.values()) {
            NBTTagCompound tagCompound = new NBTTagCompound();
            tagCompound.func_74768_a("reward", reward.getReward());
            tagCompound.func_74768_a("cat", reward.getCategoryID());
            tagCompound.func_74768_a("quest", reward.getQuestID());

            rewNbtTagList.func_74742_a(tagCompound);
        }
        tag.func_74782_a("canGetNew", rewNbtTagList);

        NBTTagList taskDataList = new NBTTagList();
        for (Map.Entry<String, TaskProgression> entry : taskData.entrySet()) {

            NBTTagCompound subTag = new NBTTagCompound();

            subTag.func_74778_a("keyTask", entry.getKey());
            // Each progression is stored with its TaskType ordinal, so fromNbt can rebuild the
            // right class. Changing the order of the TaskType constants would load saved progress
            // as the wrong type.
            subTag.func_74768_a("typeTask", entry.getValue().getType().ordinal());

            entry.getValue().toNbt(subTag);

            taskDataList.func_74742_a(subTag);
        }
        tag.func_74782_a("taskData", taskDataList);

        return tag;
    }

    public void fromNbt(NBTTagCompound tag) {
        // Both maps are cleared first, so loading replaces all current state.
        taskData.clear();
        canGetReward.clear();

        owner = tag.func_74779_i("owner");
        isEditor = tag.func_74767_n("isEditor");

        NBTTagList taskDataList = tag.func_150295_c("taskData", 10);
        for (int i = 0; i < taskDataList.func_74745_c(); i++) {
            NBTTagCompound subTag = taskDataList.func_150305_b(i);

            String key = subTag.func_74779_i("keyTask");
            // An ordinal outside the range of TaskType values throws
            // ArrayIndexOutOfBoundsException.
            TaskType taskType = TaskType.values()[subTag.func_74762_e("typeTask")];

            TaskProgression progression = taskType.createTaskProgression();
            progression.fromTag(subTag);

            taskData.put(key, progression);
        }
        // A file without this list loads with no pending rewards.
        if (tag.func_74764_b("canGetNew")) {
            NBTTagList canGetNbtTagList = tag.func_150295_c("canGetNew", 10);
            for (int i = 0; i < canGetNbtTagList.func_74745_c(); i++) {
                NBTTagCompound canGetNbt = canGetNbtTagList.func_150305_b(i);
                int reward = canGetNbt.func_74762_e("reward");
                int cat = canGetNbt.func_74762_e("cat");
                int quest = canGetNbt.func_74762_e("quest");
                canGetReward.put(reward, new PlayerReward(cat, quest, reward));
            }
        }
    }

    public String getOwner() {
        return owner;
    }

}
