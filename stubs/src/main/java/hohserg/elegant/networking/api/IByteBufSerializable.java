// Stand-in for ElegantNetworking's IByteBufSerializable (not served by any registry).
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
