// Stand-in for Minecraft 1.7.10's CompressedStreamTools (host code, not served by any registry): NBT files
// and streams in the game's binary layout (root: type 10, empty name, compound payload).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CompressedStreamTools {

    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
        in.readUTF();
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }

    /** Writes a temporary file first, then moves it over the target. */
    public static void func_74793_a(NBTTagCompound tag, File file) throws IOException {
        File tmp = new File(file.getAbsolutePath() + "_tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            func_74800_a(tag, out);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return func_74794_a(in);
        }
    }
}
