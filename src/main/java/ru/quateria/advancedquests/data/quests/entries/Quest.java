/*
 * Holds one quest of a category: display fields, a set of (category id, quest id) dependency
 * pairs, and tasks and rewards keyed by their own ids. toNbt and fromNbt turn it to and from an
 * NBT compound, with enums stored by ordinal and ids passed through IdRemapper on read. isComplete
 * requires every task to be complete, and isStarted follows the dependency pairs through
 * QuestsData lookups according to requireType. The add and remove methods edit the collections
 * and, when asked and on the server side, run saveAndSync through Invoke.server, which saves and
 * syncs the owning category.
 */
package ru.quateria.advancedquests.data.quests.entries;

import cpw.mods.fml.common.FMLCommonHandler;

import io.netty.util.internal.ConcurrentSet;

import java.net.URI;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumChatFormatting;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.gui.quests.EditorVars;
import ru.quateria.advancedquests.data.ICategoryEntry;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.IdRemapper;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.RequireType;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardType;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Pair;

/**
 * The generated equals and hashCode are computed from the mutable fields, so they change whenever
 * a field changes; STARTED_CHECKS compares by identity and is not affected by this.
 */
@Data
public class Quest implements ICategoryEntry {
    public int id;
    public String title = "";
    public String subTitle = "";
    public String description = "";
    /**
     * Not written by toNbt nor read by fromNbt.
     */
    public URI url;
    /**
     * Either plain text or "STACK::" followed by NBT text for a stack; fromNbt rewrites the second
     * form.
     */
    public String ico = "";
    public ShapeType shape = ShapeType.CIRCLE;
    public double posX = 0;
    public double posY = 0;
    public double sizeX = 1;
    public double sizeY = 1;
    /**
     * -1 means no category; getCategory looks the category up by this id, and saveAndSync does
     * nothing when that lookup returns null.
     */
    public int categoryID = -1;
    /**
     * Each pair is (category id, quest id) of a quest this one depends on; the concurrent
     * collections let one thread iterate while another edits.
     */
    public final ConcurrentSet<Pair<Integer, Integer>> dependenciesID = new ConcurrentSet<>();
    /**
     * Keyed by task.id, so adding a task whose id is already present replaces the old one; rewards
     * below follow the same rule.
     */
    public final ConcurrentHashMap<Integer, Task<?>> tasks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Reward> rewards = new ConcurrentHashMap<>();
    public boolean everyday = false;
    public int timeEveryDay = 24;
    public boolean repeatable = false;
    public boolean optional = false;
    public boolean hideDeps = false;
    public boolean hideNotStarted = false;
    /**
     * Chooses how isStarted combines the dependencies; it is only consulted when hideNotStarted is
     * true.
     */
    public RequireType requireType = RequireType.ALL_COMPLETED;
    /** Quests whose start is being worked out on this thread, compared by identity. */
    private static final ThreadLocal<Set<Quest>> STARTED_CHECKS = ThreadLocal.withInitial(() -> Collections.newSetFromMap(new IdentityHashMap<>()));

    /**
     * Each call takes a fresh id from the shared counter, even when fromNbt later overwrites it.
     */
    public Quest() {
        this.id = QuestsData.getInstance().objectsCounter++;
    }

    /**
     * Uses the caller's id and leaves the counter untouched; the flags, url and requireType keep
     * their defaults.
     */
    public Quest(int id, String title, String subTitle, String description, String ico, ShapeType shape, double posX, double posY, double sizeX, double sizeY, int categoryID) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.ico = ico;
        this.shape = shape;
        this.posX = posX;
        this.posY = posY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.categoryID = categoryID;
    }


    /**
     * Writes into the given tag and returns that same tag. Enums are stored by ordinal, so
     * reordering RequireType, ShapeType, TaskType or RewardType changes the meaning of saved data.
     */
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("catID", categoryID);
        tag.func_74768_a("id", id);
        tag.func_74778_a("title", title);
        tag.func_74778_a("subTitle", subTitle);
        tag.func_74778_a("description", description);
        tag.func_74778_a("ico", ico);
        tag.func_74780_a("p1", posX);
        tag.func_74780_a("p2", posY);
        tag.func_74780_a("s1", sizeX);
        tag.func_74780_a("s2", sizeY);
        tag.func_74757_a("everyday", everyday);
        tag.func_74768_a("timeEveryDay", timeEveryDay);
        tag.func_74757_a("repeatable", repeatable);
        tag.func_74757_a("optional", optional);
        tag.func_74757_a("hideDeps", hideDeps);
        tag.func_74757_a("hideNotStarted", hideNotStarted);
        tag.func_74768_a("reqType", requireType.ordinal());
        tag.func_74768_a("shape", shape.ordinal());

        NBTTagList list = new NBTTagList();
        for (Task<?> task : tasks.values()) {
            NBTTagCompound subTag = new NBTTagCompound();
            // The type ordinal goes in before the task writes its own data; fromNbt reads it first
            // to choose which task class to create.
            subTag.func_74768_a("type", task.getType().ordinal());
            task.toNbt(subTag);
            list.func_74742_a(subTag);
        }
        tag.func_74782_a("tasks", list);

        list = new NBTTagList();
        for (Reward reward : rewards.values()) {
            NBTTagCompound subTag = new NBTTagCompound();
            subTag.func_74768_a("type", reward.getType().ordinal());
            reward.toNbt(subTag);
            list.func_74742_a(subTag);
        }
        tag.func_74782_a("rewards", list);

        list = new NBTTagList();
        for (Pair<Integer, Integer> dep : dependenciesID) {
            NBTTagCompound subTag = new NBTTagCompound();
            subTag.func_74768_a("f", dep.getFirst());
            subTag.func_74768_a("t", dep.getSecond());
            list.func_74742_a(subTag);
        }
        tag.func_74782_a("deps", list);

        return tag;
    }

    /**
     * The inverse of toNbt. categoryID is read as stored, while the quest id and both halves of
     * each dependency pair pass through IdRemapper.readId.
     */
    public void fromNbt(NBTTagCompound tag) {
        categoryID = tag.func_74762_e("catID");
        id = IdRemapper.readId(tag.func_74762_e("id"));
        title = tag.func_74779_i("title");
        subTitle = tag.func_74779_i("subTitle");
        description = tag.func_74779_i("description");
        ico = tag.func_74779_i("ico");
        posX = tag.func_74769_h("p1");
        posY = tag.func_74769_h("p2");
        sizeX = tag.func_74769_h("s1");
        sizeY = tag.func_74769_h("s2");
        everyday = tag.func_74767_n("everyday");
        timeEveryDay = tag.func_74762_e("timeEveryDay");
        repeatable = tag.func_74767_n("repeatable");
        optional = tag.func_74767_n("optional");
        hideDeps = tag.func_74767_n("hideDeps");
        hideNotStarted = tag.func_74767_n("hideNotStarted");
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here, and the
        // quest is left partly filled.
        requireType = RequireType.values()[tag.func_74762_e("reqType")];
        shape = ShapeType.values()[tag.func_74762_e("shape")];

        // Clearing first means reading into an existing quest replaces its contents instead of
        // merging them.
        tasks.clear();
        rewards.clear();
        dependenciesID.clear();

        // Type 10 selects compound entries, which is the form toNbt writes.
        NBTTagList tagList = tag.func_150295_c("tasks", 10);
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            NBTTagCompound subTag = tagList.func_150305_b(i);
            TaskType type = TaskType.values()[subTag.func_74762_e("type")];
            Task<?> t = type.createTask();
            t.fromNbt(subTag);
            // If two entries carry the same id, the later one wins.
            tasks.put(t.id, t);
        }

        tagList = tag.func_150295_c("rewards", 10);
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            NBTTagCompound subTag = tagList.func_150305_b(i);
            RewardType type = RewardType.values()[subTag.func_74762_e("type")];
            Reward r = type.createReward();
            r.fromNbt(subTag);
            rewards.put(r.id, r);
        }

        tagList = tag.func_150295_c("deps", 10);
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            NBTTagCompound subTag = tagList.func_150305_b(i);
            dependenciesID.add(new Pair<>(IdRemapper.readId(subTag.func_74762_e("f")), IdRemapper.readId(subTag.func_74762_e("t"))));
        }

        // Rebuilds a stack icon by parsing the text after the prefix, loading it into McUsedStack
        // and writing it back, so the stored text matches what McUsedStack writes. If parsing
        // fails, the trace is printed and ico keeps the value read from the tag.
        if (ico.startsWith("STACK::")) {
            try {
                NBTTagCompound nbt = (NBTTagCompound) JsonToNBT.func_150315_a(ico.replaceFirst("STACK::", ""));
                McUsedStack stack = new McUsedStack();
                stack.readFromNBT(nbt);
                ico = "STACK::" + stack.writeToNBT(new NBTTagCompound()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no tasks this returns true. It stops at the first incomplete task.
     */
    public boolean isComplete(EntityPlayer player, Category category) {
        for (Task<?> task : tasks.values()) {
            if (!task.isComplete(player.func_70005_c_(), category, this)) return false;
        }
        return true;
    }

    /**
     * An optional quest counts as done without checking any task.
     */
    public boolean isCompleteOrOptional(EntityPlayer player, Category category) {
        return optional || isComplete(player, category);
    }


    /**
     * When hideNotStarted is false every quest counts as started. Dependencies whose category or
     * quest no longer exists are skipped, so with ALL_* they never block, and with ONE_* an empty
     * or fully dangling list yields false. A quest met again while its own start is still being
     * worked out counts as not started, so mutually dependent quests end.
     */
    public boolean isStarted(EntityPlayer player, Category category) {
        if (!hideNotStarted) return true;
        // add returns false when this quest is already on this thread's stack of checks. Example:
        // A (ALL_STARTED) depends on B, and B depends on A. A is added, then B is added, and B
        // asks A again; A is already present, so that call returns false, B returns false, and A
        // returns false.
        if (!STARTED_CHECKS.get().add(this)) return false;
        try {
            switch (requireType) {
                case ALL_COMPLETED:
                    for (Pair<Integer, Integer> dep : dependenciesID) {
                        Category otherCat = QuestsData.getInstance().getCategory(dep.getFirst());
                        if (otherCat != null) {
                            final Quest quest = otherCat.getQuest(dep.getSecond());
                            // Because this uses isCompleteOrOptional, an optional dependency
                            // always satisfies its entry.
                            if (quest != null && !quest.isCompleteOrOptional(player, otherCat)) return false;
                        }
                    }
                    return true;
                case ALL_STARTED:
                    for (Pair<Integer, Integer> dep : dependenciesID) {
                        Category otherCat = QuestsData.getInstance().getCategory(dep.getFirst());
                        if (otherCat != null) {
                            final Quest quest = otherCat.getQuest(dep.getSecond());
                            if (quest != null && !quest.isStarted(player, otherCat)) return false;
                        }
                    }
                    return true;
                case ONE_COMPLETED:
                    for (Pair<Integer, Integer> dep : dependenciesID) {
                        Category otherCat = QuestsData.getInstance().getCategory(dep.getFirst());
                        if (otherCat != null) {
                            final Quest quest = otherCat.getQuest(dep.getSecond());
                            if (quest != null && quest.isCompleteOrOptional(player, otherCat)) return true;
                        }
                    }
                    return false;
                case ONE_STARTED:
                    for (Pair<Integer, Integer> dep : dependenciesID) {
                        Category otherCat = QuestsData.getInstance().getCategory(dep.getFirst());
                        if (otherCat != null) {
                            final Quest quest = otherCat.getQuest(dep.getSecond());
                            if (quest != null && quest.isStarted(player, otherCat)) return true;
                        }
                    }
                    return false;
            }
            // Reached only for a requireType that has no case above.
            return false;
        } finally {
            // Removing in finally clears the entry after every return or exception, so a later,
            // separate check of the same quest starts fresh.
            STARTED_CHECKS.get().remove(this);
        }
    }

    public void addTask(Task<?> task, boolean saveAndSync) {
        tasks.put(task.id, task);
        // Saving runs only when the flag is set and the effective side is the server; otherwise
        // the change stays in memory.
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
    }

    public void removeTask(Task<?> task, boolean saveAndSync) {
        // The two-argument remove drops the entry only if the value under task.id equals the given
        // task; the save still runs when asked, even if nothing was removed.
        tasks.remove(task.id, task);
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
    }

    public void addReward(Reward reward, boolean saveAndSync) {
        rewards.put(reward.id, reward);
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
    }

    public void removeReward(Reward reward, boolean saveAndSync) {
        rewards.remove(reward.id, reward);
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
    }

    public void addDependency(Quest q, boolean saveAndSync) {
        // Only the id is compared, so a quest from another category that happens to share this id
        // is also refused.
        if (q.id != id) {
            // Stores q's categoryID as it is now; if q later moves to another category, this pair
            // still points to the old one.
            dependenciesID.add(new Pair<>(q.categoryID, q.id));
            if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
        }
    }

    public void removeDependency(Quest q, boolean saveAndSync) {
        // The pair is built from q's current categoryID, so it matches only if q has not changed
        // category since it was added.
        dependenciesID.remove(new Pair<>(q.categoryID, q.id));
        if (saveAndSync && FMLCommonHandler.instance().getEffectiveSide().isServer()) Invoke.server(this::saveAndSync);
    }

    /**
     * Saves the quest data and sends the quest's category to every client.
     */
    public void saveAndSync() {
        Category category = getCategory();
        if (category != null) category.saveAndSync();
    }

    /**
     * Returns the title alone when there is no category, no tasks or zero total progress.
     * Otherwise it appends the floored average progress as a percentage; for example, tasks at 0.5
     * and 0.25 sum to 0.75, and 0.75 / 2 * 100 = 37.5, which floors to 37%.
     */
    public String getHoverPaneText(EntityPlayer player) {
        Category category = getCategory();
        if (category == null || tasks.isEmpty()) return title;
        float cumulateProgress = 0;
        for (Task<?> t : tasks.values()) {
            cumulateProgress +=
                    t.getProgress(player.func_70005_c_(), category, this);
        }
        if (cumulateProgress != 0) {
            int progress = (int) Math.floor((cumulateProgress / tasks.size()) * 100);
            return title + EnumChatFormatting.GOLD + " [" + progress + "%]";
        }
        return title;
    }

    @Override
    public void onMove(double x, double y) {
        // Removes this quest from the editor's set of quests being moved, updates the position
        // locally and sends the change to the server, tagged with the quest's current categoryID.
        EditorVars.currentMoving.remove(this);
        posX = x;
        posY = y;
        PacketSystem.sendToServer(new CPacketQuestChange(categoryID, this, true));
    }

    /**
     * Returns null when no task has that id; getReward behaves the same for rewards.
     */
    public Task<?> getTask(int id) {
        return tasks.get(id);
    }

    public Reward getReward(int id) {
        return rewards.get(id);
    }

    public Category getCategory() {
        return QuestsData.getInstance().getCategory(categoryID);
    }

    @Override
    public String toString() {
        // Written by hand instead of generated. It leaves out url, everyday and timeEveryDay.
        return "Quest(id=" + id +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", ico='" + ico + '\'' +
                ", shape=" + shape +
                ", posX=" + posX +
                ", posY=" + posY +
                ", sizeX=" + sizeX +
                ", sizeY=" + sizeY +
                ", categoryID=" + categoryID +
                ", dependenciesID=" + dependenciesID +
                ", tasks=" + tasks +
                ", rewards=" + rewards +
                ", repeatable=" + repeatable +
                ", optional=" + optional +
                ", hideDeps=" + hideDeps +
                ", hideNotStarted=" + hideNotStarted +
                ", requireType=" + requireType +
                ')';
    }
}
