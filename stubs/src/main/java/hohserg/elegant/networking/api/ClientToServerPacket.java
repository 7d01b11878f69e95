// Stand-in for ElegantNetworking's ClientToServerPacket (not served by any registry): sent packets are
// encoded, decoded and queued for the example host's server tick.
package hohserg.elegant.networking.api;

import hohserg.elegant.networking.impl.Network;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ClientToServerPacket extends IByteBufSerializable {
    void onReceive(EntityPlayerMP player);

    default void sendToServer() {
        Network.toServer.add(Network.roundTrip(this));
    }
}
