// Stand-in for ElegantNetworking's IPacketProvider (not served by any registry).
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.IByteBufSerializable;

public interface IPacketProvider {
    Class<? extends IByteBufSerializable> getPacketClass();

    String modid();
}
