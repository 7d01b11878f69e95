// Stand-in for ElegantNetworking's packet channel (not served by any registry): finds a packet's serializer
// (@SerializerMark) and provider (@PacketProviderMark) among the classes of its package, listed once from
// the package's classpath directory or jar, and passes the packet through a ByteBuf. The example host
// delivers the queues.
package hohserg.elegant.networking.impl;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.api.ServerToClientPacket;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;

public final class Network {
    public static final Queue<ClientToServerPacket> toServer = new ConcurrentLinkedQueue<>();
    public static final Queue<Map.Entry<EntityPlayerMP, ServerToClientPacket>> toClients = new ConcurrentLinkedQueue<>();
    private static final Map<Class<?>, ISerializer<?>> serializers = new HashMap<>();
    private static final Set<Class<?>> provided = new HashSet<>();
    private static final Set<String> scanned = new HashSet<>();

    /** The packet as the other side decodes it. */
    @SuppressWarnings("unchecked")
    public static synchronized <P extends IByteBufSerializable> P roundTrip(P packet) {
        Class<?> type = packet.getClass();
        if (scanned.add(type.getPackageName())) scan(type);
        ISerializer<P> serializer = (ISerializer<P>) serializers.get(type);
        if (serializer == null || !provided.contains(type)) throw new IllegalStateException("No serializer or provider for " + type.getName());
        ByteBuf buf = Unpooled.buffer();
        serializer.serialize(packet, buf);
        P copy = serializer.unserialize(buf);
        if (buf.isReadable()) throw new IllegalStateException(type.getName() + " left " + buf.readableBytes() + " bytes unread");
        buf.release();
        return copy;
    }

    private static void scan(Class<?> type) {
        String dir = type.getPackageName().replace('.', '/');
        try {
            Path root = Paths.get(type.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<String> names;
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.list(root.resolve(dir))) {
                    names = files.map(f -> f.getFileName().toString()).toList();
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    names = jar.stream().map(ZipEntry::getName).filter(n -> n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0)
                            .map(n -> n.substring(dir.length() + 1)).toList();
                }
            }
            for (String name : names) {
                if (!name.endsWith(".class")) continue;
                Class<?> c = Class.forName(type.getPackageName() + "." + name.substring(0, name.length() - 6), false, type.getClassLoader());
                SerializerMark mark = c.getAnnotation(SerializerMark.class);
                if (mark != null) serializers.put(mark.packetClass(), (ISerializer<?>) c.getConstructor().newInstance());
                if (c.isAnnotationPresent(PacketProviderMark.class)) provided.add(((IPacketProvider) c.getConstructor().newInstance()).getPacketClass());
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot list the packets of " + type.getPackageName(), e);
        }
    }
}
