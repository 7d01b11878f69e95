// Stand-in for ElegantNetworking's PacketProviderMark (not served by any registry).
package hohserg.elegant.networking.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PacketProviderMark {
}
