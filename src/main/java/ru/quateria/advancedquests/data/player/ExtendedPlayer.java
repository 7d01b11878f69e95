/*
 * Per-player properties attached to the entity under PROPERTIES_NAME. They hold a map from
 * (category id, quest id) to the millisecond time at which an everyday quest was completed;
 * PlayerData.progress fills it. isQuestResetDue compares that time against the quest's repeat
 * interval. saveNBTData writes only the entries whose keep-time has not yet run out, and
 * loadNBTData replaces the map with what was saved. copyNBT carries the map over from another
 * instance.
 */
package ru.quateria.advancedquests.data.player;

import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.TimeUtils;

public class ExtendedPlayer implements IExtendedEntityProperties {

    public static final String PROPERTIES_NAME = "player_advancedquests";
    private EntityPlayer player;
    /**
     * An entry is only added when an everyday quest is completed, so a quest with no entry here
     * has no recorded time.
     */
    private HashMap<Pair<Integer, Integer>, Long> questCheck = new HashMap<>();

    public ExtendedPlayer(EntityPlayer player) {
        this.player = player;
    }

    // True once the quest's repeat interval has passed since its recorded time
    public boolean isQuestResetDue(Quest quest) {
        long currentTime = System.currentTimeMillis();
        // Scans every key and stops at the first one matching both ids. If no key matches, the
        // quest is never reported as due.
        for (Pair<Integer, Integer> pair : questCheck.keySet()) {
            if (pair.getFirst() == quest.getCategoryID() && pair.getSecond() == quest.id) {
                // For example, if the quest was recorded at time t and timeEveryDay is 24, this
                // returns true once the current time passes t + 24 × TimeUtils.hour.
                return currentTime > questCheck.get(pair) + TimeUtils.hour * quest.timeEveryDay;
            }
        }
        return false;
    }

    public static ExtendedPlayer get(EntityPlayer player) {
        // The cast fails if properties of another type are registered under this name.
        return (ExtendedPlayer) player.getExtendedProperties(PROPERTIES_NAME);
    }

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        NBTTagCompound properties = new NBTTagCompound();
        NBTTagList questList = new NBTTagList();
        long currentTime = System.currentTimeMillis();
        // entries older than a day, or than their quest's longer interval, are not saved
        questCheck.forEach((pair, time) -> {
            Category category = QuestsData.getInstance().getCategory(pair.getFirst());
            Quest quest = category == null ? null : category.getQuest(pair.getSecond());
            // An entry is kept for its quest's interval or one day, whichever is longer. With
            // timeEveryDay 48 it is kept for 48 hours. With 2, or if the category or quest no
            // longer exists, it is kept for one day.
            if (currentTime < Math.max(TimeUtils.day, quest == null ? 0 : TimeUtils.hour * quest.timeEveryDay) + time) {
                int catID = pair.getFirst();
                int questID = pair.getSecond();
                NBTTagCompound tagCompound = new NBTTagCompound();
                tagCompound.func_74768_a("catID", catID);
                tagCompound.func_74768_a("questID", questID);
                tagCompound.func_74772_a("time", time);
                questList.func_74742_a(tagCompound);
            }
        });
        properties.func_74782_a("questlist", questList);
        compound.func_74782_a(PROPERTIES_NAME, properties);
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        // A missing tag, as in data saved before the mod was added, leaves properties null and
        // loads nothing.
        NBTTagCompound properties = (NBTTagCompound) compound.func_74781_a(PROPERTIES_NAME);
        // The map is cleared first, so loading replaces the existing entries instead of merging
        // with them.
        questCheck.clear();
        if (properties != null && properties.func_74764_b("questlist")) {
            // Type 10 asks for the list's compound entries.
            NBTTagList questList = properties.func_150295_c("questlist", 10);
            for (int i = 0; i < questList.func_74745_c(); i++) {
                NBTTagCompound tagCompound = questList.func_150305_b(i);
                int catID = tagCompound.func_74762_e("catID");
                int questID = tagCompound.func_74762_e("questID");
                long time = tagCompound.func_74763_f("time");
                questCheck.put(new Pair<>(catID, questID), time);
            }
        }
    }

    @Override
    public void init(Entity entity, World world) {

    }

    public void copyNBT(ExtendedPlayer props) {
        // Shares the other instance's map object instead of copying its entries, so later changes
        // through either instance show in both.
        questCheck = props.questCheck;
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public HashMap<Pair<Integer, Integer>, Long> getQuestCheck() {
        return questCheck;
    }
}
