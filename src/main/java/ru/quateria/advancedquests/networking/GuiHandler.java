/*
 * Builds the screen objects for GUI id -5: the server side gets a ContainerFake over
 * player.field_71071_by, and the client side gets a GuiFake wrapping its own ContainerFake over
 * the same field. Every other id yields null on both sides.
 */
package ru.quateria.advancedquests.networking;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.items.cases.ContainerFake;
import ru.quateria.advancedquests.items.cases.GuiFake;

public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Id -5 is the case contents editor; no other id has a container.
        return Invoke.serverValue(() -> id == -5 ? new ContainerFake(player.field_71071_by) : null);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Each side constructs its own ContainerFake, so the client's container is a separate
        // object from the server's.
        return Invoke.clientValue(() -> {
            switch (id) {
                case -5:
                    return new GuiFake(new ContainerFake(player.field_71071_by));
                default:
                    return null;
            }
        });
    }
}
