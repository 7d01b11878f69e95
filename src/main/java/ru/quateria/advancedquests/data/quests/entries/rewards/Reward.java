/*
 * Defines the shared part of every quest reward: identity, display text, icon, the owning quest
 * and category ids, and flags. Subclasses give the reward in apply on the server and can refuse it
 * in valid. toNbt and fromNbt save and load the common keys, and each subclass calls the super
 * version first and then adds its own keys to the same compound. The client-only hooks build the
 * context menu and the settings screen for a reward.
 */
package ru.quateria.advancedquests.data.quests.entries.rewards;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.IdRemapper;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.utils.McUsedStack;

public abstract class Reward {
    @Getter
    @Setter
    public int id;
    @Getter
    @Setter
    public String title;
    @Getter
    @Setter
    public String ico;
    @Getter
    @Setter
    public int questID;
    @Getter
    @Setter
    public int categoryID;
    @Getter
    @Setter
    public boolean immediately;
    @Getter
    @Setter
    public boolean hidden;
    @Getter
    @Setter
    public long creationTime;

    /**
     * Every construction, including those made by the RewardType factories, takes the next counter
     * value and advances the shared counter.
     */
    public Reward() {
        this.id = QuestsData.getInstance().objectsCounter++;
        this.title = "";
        this.ico = "";
        this.questID = -1;
        this.categoryID = -1;
        this.immediately = false;
        this.hidden = false;
        creationTime = -1l;
    }

    public Reward(int id, String title, String ico, int questID, int categoryID, boolean immediately, boolean hidden) {
        // Calling this() still advances objectsCounter, even though the id it assigns is
        // overwritten on the next line.
        this();
        this.id = id;
        this.title = title;
        this.ico = ico;
        this.questID = questID;
        this.categoryID = categoryID;
        this.immediately = immediately;
        this.hidden = hidden;
    }


    public abstract void apply(EntityPlayerMP player);

    /**
     * Writes into the caller's compound and returns that same compound, so subclasses can call
     * super.toNbt(tag) and keep adding keys to it.
     */
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("questID", this.questID);
        tag.func_74768_a("categoryID", this.categoryID);
        tag.func_74768_a("id", this.id);
        tag.func_74757_a("immediately", this.immediately);
        tag.func_74778_a("title", this.title);
        tag.func_74778_a("ico", this.ico);
        tag.func_74757_a("hidden", this.hidden);
        tag.func_74772_a("creationTime", creationTime);
        return tag;
    }

    /**
     * Accepts every player by default; RewardGroup and RewardMoney narrow this.
     */
    public boolean valid(EntityPlayerMP player) {
        return true;
    }

    public void fromNbt(NBTTagCompound tag) {
        // The three ids go through IdRemapper.readId before they are stored, while the flags,
        // strings and time are read as they are; missing keys give 0, false or "".
        this.questID = IdRemapper.readId(tag.func_74762_e("questID"));
        this.categoryID = IdRemapper.readId(tag.func_74762_e("categoryID"));
        this.id = IdRemapper.readId(tag.func_74762_e("id"));
        this.immediately = tag.func_74767_n("immediately");
        this.title = tag.func_74779_i("title");
        this.ico = tag.func_74779_i("ico");
        this.hidden = tag.func_74767_n("hidden");
        creationTime = tag.func_74763_f("creationTime");
        // An icon that stores an item is parsed, loaded into a McUsedStack and written back out.
        // Two inputs that describe the same stack in different text forms therefore end up with
        // the same ico string.
        if (this.ico.startsWith("STACK::")){
            // replaceFirst takes a regex, but "STACK::" has no special characters, and startsWith
            // has already shown that the first match is the prefix.
            String nbtString = ico.replaceFirst("STACK::", "");
            try {
                NBTTagCompound nbt = (NBTTagCompound) JsonToNBT.func_150315_a(nbtString);
                McUsedStack usedStack = new McUsedStack();
                usedStack.readFromNBT(nbt);
                NBTTagCompound normalizedNbt = usedStack.writeToNBT(new NBTTagCompound());
                this.ico = "STACK::" + normalizedNbt.toString();
            } catch (NBTException e) {
                // If parsing fails, the stack trace is printed and ico keeps the raw text that was
                // read.
                e.printStackTrace();
            }
        }
    }

    public abstract RewardType getType();

    public abstract String getIcoOverlay(EntityPlayer player, Category category, Quest quest);

    public abstract List<String> getHoveredText(EntityPlayer player, Category category, Quest quest);

    @SideOnly(Side.CLIENT)
    public abstract void genContext(int oX, int oY, Category category, Quest quest);

    @SideOnly(Side.CLIENT)
    public abstract Object getSettingGUI(Category category, Quest quest);

    /**
     * null means the reward type has no fallback icon; RewardExp, RewardExpLevel, RewardGroup and
     * RewardMoney return an item here.
     */
    public ItemStack getDefaultIcon() {
        return null;
    }
}
