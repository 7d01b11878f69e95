/*
 * Keeps two maps keyed by case name, one to a rarity and one to a stored contents compound, in a
 * lazily created singleton. Both maps are mirrored to a single compressed NBT file. load clears
 * the maps and refills them from that file, and save rewrites the whole file from them. setRarity
 * and setContents each change one entry and then save; setRarity also sends every client the full
 * rarity map.
 */
package ru.quateria.advancedquests.items.cases;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import ru.quateria.advancedquests.networking.PacketSystem;
import ru.quateria.advancedquests.networking.packets.cases.SPacketCaseSync;
import ru.quateria.advancedquests.utils.NbtFiles;

/**
 * Server side of the cases: each case name with its rarity, and the contents stored for it.
 */
public class CaseItemHandler {
    private static CaseItemHandler caseItemHandler;

    public final HashMap<String, CaseRarity> caseRarityInfo = new HashMap<>();
    public final HashMap<String, NBTTagCompound> caseContents = new HashMap<>();

    public static CaseItemHandler getInstance() {
        if (caseItemHandler == null)
            caseItemHandler = new CaseItemHandler();
        return caseItemHandler;
    }

    /**
     * The path is relative to the working directory.
     */
    public static Path getPath() {
        return Paths.get("config/advancedquests/cases.dat");
    }

    public void load() {
        caseRarityInfo.clear();
        caseContents.clear();
        NBTTagCompound tag = NbtFiles.read(getPath());
        // A missing or unreadable file leaves both maps empty.
        if (tag == null) return;
        NBTTagList list = tag.func_150295_c("rarities", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // Rarity is stored as the enum ordinal, so reordering the CaseRarity constants changes
            // which rarity a saved case loads as. An ordinal past the last constant throws here.
            caseRarityInfo.put(entry.func_74779_i("case"), CaseRarity.values()[entry.func_74762_e("rarity")]);
        }
        list = tag.func_150295_c("contents", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // The contents compound goes into the map as the object taken from the file's tag.
            caseContents.put(entry.func_74779_i("case"), entry.func_74775_l("contents"));
        }
    }

    public void save() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (Map.Entry<String, CaseRarity> e : caseRarityInfo.entrySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("case", e.getKey());
            entry.func_74768_a("rarity", e.getValue().ordinal());
            list.func_74742_a(entry);
        }
        tag.func_74782_a("rarities", list);
        list = new NBTTagList();
        for (Map.Entry<String, NBTTagCompound> e : caseContents.entrySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("case", e.getKey());
            entry.func_74782_a("contents", e.getValue());
            list.func_74742_a(entry);
        }
        tag.func_74782_a("contents", list);
        NbtFiles.write(getPath(), tag);
    }

    public SPacketCaseSync syncPacket() {
        // The packet gets a copy of the rarity map, so later changes do not alter a packet that is
        // already built.
        return new SPacketCaseSync(new HashMap<>(caseRarityInfo));
    }

    public void setRarity(String caseName, CaseRarity rarity) {
        caseRarityInfo.put(caseName, rarity);
        // The file is written before the broadcast, so disk already holds the rarity the clients
        // are told about.
        save();
        PacketSystem.sendToAll(syncPacket());
    }

    public void setContents(String caseName, InventoryFake inventory) {
        NBTTagCompound contents = new NBTTagCompound();
        // Contents are written into a fresh compound each time and replace any earlier entry under
        // that name; unlike setRarity, nothing is sent to clients.
        inventory.writeToNBT(contents);
        caseContents.put(caseName, contents);
        save();
    }
}
