// Stand-in for Minecraft 1.7.10's NBTException (host code, not served by any registry).
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}
