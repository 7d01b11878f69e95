/*
 * Loads images in the background from a URL, a local file or a game resource, and caches them as
 * GLImageSolo objects keyed by a prefixed path. getOrLoadImage returns a cached image at once.
 * Otherwise it queues a request and returns the shared white image as a placeholder. One worker
 * thread, started in the static initializer, copies the queue, loads each entry, caches the result
 * and calls the request's consumer, then removes the entries it handled. The queue is guarded by
 * synchronizing on toLoad, and the cache is a concurrent map read without a lock.
 */
package ru.quateria.advancedquests.client.img;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public class AsyncImageLoader {
    /**
     * Each prefix is joined to the raw location to form the cache key, so a file path x gives the
     * key "FILE::x", and the same string used as a URL gives a separate entry.
     */
    public static final String URL_CONST = "URL::";
    public static final String FILE_CONST = "FILE::";
    public static final String RESOURCE_CONST = "RES::";
    private static final CloseableHttpClient client = HttpClientBuilder.create().build();
    /**
     * Finished images by prefixed key. The shown code never removes entries, so a cached path is
     * never loaded again.
     */
    private static final ConcurrentHashMap<String, IGlImage> images = new ConcurrentHashMap<>();

    /**
     * Pending requests. ImageLoadingObject compares by path alone, so a second request for a path
     * already queued is not added, and its consumer is never called.
     */
    private static final Set<ImageLoadingObject> toLoad = new HashSet<>();
    private static volatile boolean isWorking = false;

    /**
     * The worker loops until interrupted. Any exception that escapes the loop, such as an
     * interrupt during the idle sleep, ends the thread, and no queued request is served after
     * that.
     */
    private static final Thread thread = new Thread(() -> {
        try {
            String prevExceptionMsg = null;
            while (!Thread.currentThread().isInterrupted()) {
                final Set<ImageLoadingObject> clone;
                synchronized (toLoad) {
                    // Copying under the lock lets callers keep queuing requests while the slow
                    // loads below run without holding it.
                    clone = new HashSet<>(toLoad);
                }
                if (!clone.isEmpty()) {
                    isWorking = true;
                    try {
                        for (ImageLoadingObject it : clone) {
                            final String path = it.path;
                            final Consumer<IGlImage> consumer = it.consumer;
                            try {
                                if (path.startsWith(URL_CONST)) {
                                    // The path is known to start with the prefix, so removing its
                                    // first occurrence leaves the bare URL.
                                    final String url = path.replaceFirst(URL_CONST, "");
                                    HttpGet request = new HttpGet(url);
                                    request.setHeader(HttpHeaders.CONTENT_TYPE, "image/png");
                                    request.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36 OPR/68.0.3618.173");
                                    // The handler runs inside execute on this worker thread, and
                                    // try-with-resources closes the body stream. If ImageIO cannot
                                    // decode the body, nothing is cached, so a later
                                    // getOrLoadImage call queues the path again.
                                    client.execute(request, response -> {
                                        try (InputStream stream = response.getEntity().getContent()) {

                                            BufferedImage imageRaw = ImageIO.read(stream);
                                            if (imageRaw != null) {
                                                final GLImageSolo image = new GLImageSolo(imageRaw);
                                                images.put(path, image);
                                                if (consumer != null) consumer.accept(image);
                                                imageRaw.flush();
                                            }
                                            // A 25 ms pause after each HTTP response spaces out
                                            // consecutive downloads.
                                            Thread.sleep(25);
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
                                        }
                                        return null;
                                    });
                                } else if (path.startsWith(FILE_CONST)) {
                                    final String filePath = path.replaceFirst(FILE_CONST, "");
                                    BufferedImage imageRaw = ImageIO.read(new File(filePath));
                                    if (imageRaw != null) {
                                        final GLImageSolo image = new GLImageSolo(imageRaw);
                                        images.put(path, image);
                                        if (consumer != null) consumer.accept(image);
                                        imageRaw.flush();
                                    }
                                } else if (path.startsWith(RESOURCE_CONST)) {
                                    final String resourcePath = path.replaceFirst(RESOURCE_CONST, "");
                                    final ResourceLocation resource = new ResourceLocation(resourcePath);
                                    try (final InputStream stream = Minecraft.func_71410_x().func_110442_L().func_110536_a(resource).func_110527_b()) {
                                        BufferedImage imageRaw = ImageIO.read(stream);
                                        if (imageRaw != null) {
                                            final GLImageSolo image = new GLImageSolo(imageRaw);
                                            images.put(path, image);
                                            if (consumer != null) consumer.accept(image);
                                            imageRaw.flush();
                                        }
                                    } catch (Exception ex) {
                                        // If a resource fails, the white image is cached and
                                        // passed to the consumer, so the caller still gets a
                                        // callback and the path is not requested again.
                                        images.put(path, GLImageSolo.WHITE);
                                        if (consumer != null) consumer.accept(GLImageSolo.WHITE);
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception ex) {
                                // URL and file failures end up here. Nothing is cached and the
                                // consumer is not called. A stack trace is printed only when the
                                // message differs from the last one printed, so a failure that
                                // repeats is logged once.
                                if (prevExceptionMsg == null || !prevExceptionMsg.equals(ex.getMessage())) {
                                    ex.printStackTrace();
                                    prevExceptionMsg = ex.getMessage();
                                }
                            }
                        }
                        synchronized (toLoad) {
                            // Removal happens after the whole copy has been handled, whether each
                            // load succeeded or failed. Because equality is by path, a request for
                            // the same path queued during the pass is removed too.
                            toLoad.removeAll(clone);
                        }
                    } finally {
                        isWorking = false;
                    }
                } else {
                    // With an empty queue, the worker checks again every 100 ms.
                    Thread.sleep(100);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    });

    static {
        thread.start();
    }

    private AsyncImageLoader() {}

    public static IGlImage getOrLoadImageURL(final String url, final Consumer<IGlImage> onLoad) {
        return getOrLoadImage(URL_CONST + url, onLoad);
    }
    public static IGlImage getOrLoadImageFile(final String filePath, final Consumer<IGlImage> onLoad) {
        return getOrLoadImage(FILE_CONST + filePath, onLoad);
    }
    public static IGlImage getOrLoadImageResource(final ResourceLocation resource, final Consumer<IGlImage> onLoad) {
        return getOrLoadImage(RESOURCE_CONST + resource.toString(), onLoad);
    }
    /**
     * A caller that asks again every frame keeps getting the placeholder until the worker caches
     * the image. The consumer, which runs on the worker thread, is the only notice that loading
     * has finished.
     */
    public static IGlImage getOrLoadImage(final String path, final Consumer<IGlImage> onLoad) {
        final IGlImage already = images.get(path);
        if (already != null) {
            return already;
        }

        final ImageLoadingObject obj = new ImageLoadingObject(path, onLoad);
        synchronized (toLoad) {
            toLoad.add(obj);
        }

        return GLImageSolo.WHITE;
    }

    /**
     * A queue entry pairing a prefixed path with an optional callback. Equality and hash use only
     * the path, so the set holds at most one entry per path.
     */
    public static class ImageLoadingObject {
        public final String path;
        public final Consumer<IGlImage> consumer;

        public ImageLoadingObject(final String path, final Consumer<IGlImage> consumer) {
            this.path = path;
            this.consumer = consumer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageLoadingObject)) return false;
            final ImageLoadingObject that = (ImageLoadingObject) o;
            return path.equals(that.path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }
    }
}
