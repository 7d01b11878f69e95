// Stand-in for ElegantNetworking's ServerToClientPacket (not served by any registry): sent packets are
// encoded, decoded and queued for the example host's client tick, with their target (null: every client).
package hohserg.elegant.networking.api;

import java.util.AbstractMap;

import hohserg.elegant.networking.impl.Network;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ServerToClientPacket extends IByteBufSerializable {
    void onReceive(Minecraft mc);

    default void sendToPlayer(EntityPlayerMP player) {
        Network.toClients.add(new AbstractMap.SimpleEntry<>(player, Network.roundTrip(this)));
    }

    default void sendToClients() {
        Network.toClients.add(new AbstractMap.SimpleEntry<>(null, Network.roundTrip(this)));
    }
}
