package ru.quateria.advancedquests.proxy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.advancedquests.data.player.ExtendedPlayer;

@SuppressWarnings("unused")
@RegistryEvent
public class CommonEvents {

    @SubscribeEvent
    public void onPlayerConstructing(EntityEvent.EntityConstructing event) {
        EntityPlayer player;
        // Attaches the properties only once per player, keeping any already registered under this
        // key.
        if (event.entity instanceof EntityPlayer && (player = (EntityPlayer) event.entity).getExtendedProperties("player_advancedquests") == null) {
            player.registerExtendedProperties("player_advancedquests", new ExtendedPlayer(player));
        }
    }
}
