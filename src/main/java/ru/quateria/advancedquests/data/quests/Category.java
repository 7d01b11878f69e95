/*
 * Holds one quest category: its display fields and two maps of quests and images keyed by their
 * ids. toNbt and fromNbt turn the whole category, quests and images included, into a compound tag
 * and back, and fromCategory copies another category's content into this one. The add and remove
 * methods change the maps inside Invoke.server and, when asked, call saveAndSync, which writes all
 * quest data through QuestsData and then sends this category to every client.
 */
package ru.quateria.advancedquests.data.quests;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.SPacketSyncCategory;
import ru.quateria.advancedquests.utils.McUsedStack;

public class Category {

    public int id;
    public String title = "";
    public String ico = "";
    public boolean alwaysInvisible = false;
    public String backgroundURL = "RES::advancedquests:textures/gui/background/plain.png";
    /**
     * Concurrent maps, so the order in which toNbt writes quests and images is not guaranteed to
     * follow insertion order.
     */
    public final ConcurrentHashMap<Integer, Quest> quests = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Image> images = new ConcurrentHashMap<>();

    /**
     * Takes the next id from the shared QuestsData counter and advances it by one, so every call
     * to this constructor moves the counter, including the calls in fromNbt loops made before the
     * saved id is read.
     */
    public Category() {
        this.id = QuestsData.getInstance().objectsCounter++;
    }

    /**
     * Uses the given id as it is, without touching the shared counter.
     */
    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("id", this.id);
        tag.func_74778_a("title", this.title);
        tag.func_74778_a("ico", this.ico);
        tag.func_74757_a("alwaysInvisible", this.alwaysInvisible);
        tag.func_74778_a("backgroundURL", this.backgroundURL);
        //----------------quests----------------
        NBTTagList questsList = new NBTTagList();
        for(Quest q : this.quests.values()) {
            questsList.func_74742_a(q.toNbt(new NBTTagCompound()));
        }
        tag.func_74782_a("quests", questsList);
        //----------------image----------------
        NBTTagList imagesList = new NBTTagList();
        for(Image image : this.images.values()) {
            imagesList.func_74742_a(image.toNbt(new NBTTagCompound()));
        }
        tag.func_74782_a("images", imagesList);
        return tag;
    }

    public void fromNbt(NBTTagCompound tag) {
        // Clearing first makes loading replace the current content instead of merging with it.
        this.quests.clear();
        this.images.clear();
        // The saved id goes through IdRemapper.readId, which returns it unchanged.
        this.id = IdRemapper.readId(tag.func_74762_e("id"));
        this.title = tag.func_74779_i("title");
        this.ico = tag.func_74779_i("ico");
        this.alwaysInvisible = tag.func_74767_n("alwaysInvisible");
        this.backgroundURL = tag.func_74779_i("backgroundURL");
        //----------------quests----------------
        NBTTagList questsList = tag.func_150295_c("quests", 10);
        for(int i = 0; i < questsList.func_74745_c(); i++) {
            Quest q = new Quest();
            q.fromNbt(questsList.func_150305_b(i));
            if (q.everyday) {
                Invoke.server(() -> {
                });
            }
            // Quests are keyed by their own id, so a later entry with the same id replaces an
            // earlier one.
            this.quests.put(q.id, q);
        }

        //----------------image----------------
        NBTTagList imagesList = tag.func_150295_c("images", 10);
        for(int i = 0; i < imagesList.func_74745_c(); i++) {
            Image img = new Image();
            img.fromNbt(imagesList.func_150305_b(i));
            this.images.put(img.getId(), img);
        }

        // A stack icon is rewritten through McUsedStack: the text after the prefix is parsed as
        // NBT, read into a stack and written back with the prefix, so the stored string takes the
        // form McUsedStack writes.
        if (this.ico.startsWith("STACK::")) {
            try {
                NBTTagCompound nbt = (NBTTagCompound) JsonToNBT.func_150315_a(this.ico.replaceFirst("STACK::",""));
                McUsedStack stack = new McUsedStack();
                stack.readFromNBT(nbt);
                this.ico = "STACK::" + stack.writeToNBT(new NBTTagCompound()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addQuest(Quest quest, boolean saveAndSync) {
        // The put and the optional save and sync happen only when Invoke.server runs the lambda;
        // the quest is also pointed at this category's id.
        Invoke.server(() -> {
            quest.categoryID = this.id;
            this.quests.put(quest.id, quest);
            if (saveAndSync) saveAndSync();
        });
    }

    /**
     * Removal goes by id alone, so any quest object carrying that id removes the stored entry.
     */
    public void removeQuest(Quest quest, boolean saveAndSync) {
        Invoke.server(() -> {
            this.quests.remove(quest.id);
            if (saveAndSync) saveAndSync();
        });
    }

    public void addImage(Image image, boolean saveAndSync) {
        Invoke.server(() -> {
            this.images.put(image.getId(), image);
            if (saveAndSync) saveAndSync();
        });
    }

    public void removeImage(Image image, boolean saveAndSync) {
        Invoke.server(() -> {
            this.images.remove(image.getId());
            if (saveAndSync) saveAndSync();
        });
    }

    /**
     * Saves the quest data and sends this category to every client.
     */
    public void saveAndSync() {
        QuestsData.getInstance().save();
        PacketSystem.sendToAll(new SPacketSyncCategory(this));
    }

    public Quest getQuest(int id) {
        return this.quests.get(id);
    }

    public Image getImage(int id) {
        return this.images.get(id);
    }

    /**
     * Copies everything except the id; the quest and image objects end up shared with the other
     * category rather than copied, and clearing first drops entries the other one lacks.
     */
    public void fromCategory(Category other) {
        this.quests.clear();
        this.images.clear();
        this.title = other.title;
        this.alwaysInvisible = other.alwaysInvisible;
        this.backgroundURL = other.backgroundURL;
        this.quests.putAll(other.quests);
        this.images.putAll(other.images);
        this.ico = other.ico;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIco() {
        return ico;
    }

    public boolean isAlwaysInvisible() {
        return alwaysInvisible;
    }

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public ConcurrentHashMap<Integer, Quest> getQuests() {
        return quests;
    }

    public ConcurrentHashMap<Integer, Image> getImages() {
        return images;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setAlwaysInvisible(boolean alwaysInvisible) {
        this.alwaysInvisible = alwaysInvisible;
    }

    public void setBackgroundURL(String backgroundURL) {
        this.backgroundURL = backgroundURL;
    }
}
