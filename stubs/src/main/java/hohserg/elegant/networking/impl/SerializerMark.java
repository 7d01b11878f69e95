// Stand-in for ElegantNetworking's SerializerMark (not served by any registry).
package hohserg.elegant.networking.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import hohserg.elegant.networking.api.IByteBufSerializable;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerializerMark {
    Class<? extends IByteBufSerializable> packetClass();
}
