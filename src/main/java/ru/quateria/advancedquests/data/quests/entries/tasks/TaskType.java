/*
 * Lists every task kind, each with a localization key for its title and an icon texture. Two
 * static maps link each constant to a factory for its Task class and one for its TaskProgression
 * class. The static block fills these maps, and createTask and createTaskProgression look them up.
 * A new kind needs a constant plus an entry in both maps, or its create call throws.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionBiome;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionCheckmark;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionDimension;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionFluid;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionItem;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionKills;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionRegion;

public enum TaskType {
    ITEM("title_item_quest.text", new ResourceLocation("textures/items/diamond.png")),
    DIMENSION("title_dimension_quest.text", new ResourceLocation("textures/blocks/portal.png")),
    REGION("title_region_quest.text", new ResourceLocation("textures/items/ender_eye.png")),
    KILL_ENTITY("title_kill_quest.text", new ResourceLocation("textures/items/diamond_sword.png")),
    /**
     * The only icon with the "advancedquests" namespace; the others use the default namespace.
     */
    CHECKMARK("title_checkmark_quest.text", new ResourceLocation("advancedquests", "textures/gui/icons/add.png")),
    BIOME("title_biome_quest.text", new ResourceLocation("textures/items/ender_eye.png")),
    FLUID("title_fluid_quest.text", new ResourceLocation("textures/items/bucket_empty.png"));

    private final String title;
    private final ResourceLocation icoPath;
    /**
     * An enum's static fields are set up after all its constants are built, so these maps are
     * empty while the constructors run and are filled only by the static block.
     */
    private static final Map<TaskType, Supplier<TaskProgression>> tasksProgression = new HashMap<>();
    private static final Map<TaskType, Supplier<Task<?>>> tasks = new HashMap<>();

    TaskType(String title, ResourceLocation icoPath) {
        this.title = title;
        this.icoPath = icoPath;
    }

    public String getTitle() {
        return title;
    }

    public ResourceLocation getIcoPath() {
        return icoPath;
    }

    public TaskProgression createTaskProgression() {
        Supplier<TaskProgression> factory = tasksProgression.get(this);
        // Every constant is mapped in the static block, so this throws only if a constant is added
        // without a progression factory.
        if (factory == null) throw new IllegalArgumentException("No mapped task progression type: " + this);
        return factory.get();
    }

    public Task<?> createTask() {
        Supplier<Task<?>> factory = tasks.get(this);
        // As with progressions, this fails only for a constant that has no entry in the tasks map.
        if (factory == null) throw new IllegalArgumentException("No mapped task type: " + this);
        return factory.get();
    }

    static {
        // Each constructor reference builds a new, default-valued instance per call; the caller
        // loads real values into it, e.g. through fromNbt.
        tasks.put(ITEM, TaskItem::new);
        tasks.put(KILL_ENTITY, TaskKills::new);
        tasks.put(DIMENSION, TaskDimension::new);
        tasks.put(CHECKMARK, TaskCheckmark::new);
        tasks.put(BIOME, TaskBiome::new);
        tasks.put(FLUID, TaskFluid::new);
        tasks.put(REGION, TaskRegion::new);

        // Each task kind is paired here with the progression class that its Task generic parameter
        // names, such as ITEM with TaskProgressionItem.
        tasksProgression.put(ITEM, TaskProgressionItem::new);
        tasksProgression.put(KILL_ENTITY, TaskProgressionKills::new);
        tasksProgression.put(DIMENSION, TaskProgressionDimension::new);
        tasksProgression.put(CHECKMARK, TaskProgressionCheckmark::new);
        tasksProgression.put(BIOME, TaskProgressionBiome::new);
        tasksProgression.put(FLUID, TaskProgressionFluid::new);
        tasksProgression.put(REGION, TaskProgressionRegion::new);
    }
}
