/*
 * Reads and writes one compressed NBT compound per file path and logs I/O errors instead of
 * throwing them. read gives null for a missing or unreadable file, and write creates missing
 * parent folders first.
 */
package ru.quateria.advancedquests.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.AdvancedQuests;

/**
 * The mod's data files: one NBT compound each, read as null when the file is absent or unreadable.
 */
public final class NbtFiles {

    public static NBTTagCompound read(Path path) {
        try {
            return Files.exists(path) ? CompressedStreamTools.func_74797_a(path.toFile()) : null;
        } catch (IOException e) {
            AdvancedQuests.logger.error("Could not read " + path, e);
            return null;
        }
    }

    public static void write(Path path, NBTTagCompound tag) {
        try {
            // The absolute path is taken first, because a bare relative name such as cases.dat has
            // no parent.
            Files.createDirectories(path.toAbsolutePath().getParent());
            CompressedStreamTools.func_74793_a(tag, path.toFile());
        } catch (IOException e) {
            AdvancedQuests.logger.error("Could not write " + path, e);
        }
    }
}
