// Stand-in for ElegantNetworking's ElegantPacket (not served by any registry).
package hohserg.elegant.networking.api;

public @interface ElegantPacket {
}
