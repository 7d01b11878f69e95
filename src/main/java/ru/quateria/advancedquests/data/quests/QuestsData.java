/*
 * Holds all quest categories and a shared id counter in one lazily created instance that other
 * classes reach through getInstance. load reads the file into that instance, save writes it back,
 * and fromNbt rebuilds the categories in saved order because the map keeps insertion order.
 * Category's no-arg constructor draws new ids from objectsCounter.
 */
package ru.quateria.advancedquests.data.quests;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketSyncQuestData;
import ru.quateria.advancedquests.utils.NbtFiles;

public class QuestsData {

    public static QuestsData INSTANCE;

    public int dataVersion = 0;
    public LinkedHashMap<Integer, Category> categories = new LinkedHashMap<>();
    public int objectsCounter = 0;

    public static QuestsData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new QuestsData();
        }
        return INSTANCE;
    }

    public static Path getPath() {
        // A relative path, so it resolves against the process's working directory.
        return Paths.get("config/advancedquests/questsMain.dat");
    }

    /**
     * Loads the saved quest data into the shared instance; without a file it starts empty.
     */
    public static void load() {
        NBTTagCompound tag = NbtFiles.read(getPath());
        getInstance().fromNbt(tag != null ? tag : new NBTTagCompound());
    }

    public void save() {
        NbtFiles.write(getPath(), toNbt(new NBTTagCompound()));
    }

    /**
     * Saves, then sends the whole data to every client; used where the order of categories changes.
     */
    public void saveAndSync() {
        save();
        PacketSystem.sendToAll(new SPacketSyncQuestData(this));
    }

    /**
     * Keeps the id counter above an id the server accepted from a client.
     */
    public void keepCounterAbove(int id) {
        // Example: with the counter at 10 and an accepted id of 41 it becomes 42; with the counter
        // at 50 it stays 50.
        objectsCounter = Math.max(objectsCounter, id + 1);
    }

    public Category getCategory(int id) {
        return this.categories.get(id);
    }

    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("dataVersion", this.dataVersion);
        tag.func_74768_a("objectsCounter", this.objectsCounter);
        NBTTagList categoriesList = new NBTTagList();
        for(Category category : this.categories.values()) {
            categoriesList.func_74742_a(category.toNbt(new NBTTagCompound()));
        }
        tag.func_74782_a("categories", categoriesList);
        return tag;
    }

    public void fromNbt(NBTTagCompound tag) {
        this.dataVersion = tag.func_74762_e("dataVersion");
        // The counter is set before the loop, and when this is the shared instance, as in load,
        // each new Category() below advances it by one, so after loading three categories it
        // stands three above the saved value.
        this.objectsCounter = tag.func_74762_e("objectsCounter");
        this.categories.clear();
        NBTTagList categoriesList = tag.func_150295_c("categories", 10);
        for(int i = 0; i < categoriesList.func_74745_c(); i++) {
            Category category = new Category();
            category.fromNbt(categoriesList.func_150305_b(i));
            // Keyed by the loaded id; a duplicate id replaces the earlier category but keeps that
            // entry's original position in the order.
            this.categories.put(category.getId(), category);
        }
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public LinkedHashMap<Integer, Category> getCategories() {
        return categories;
    }

    public int getObjectsCounter() {
        return objectsCounter;
    }
}
