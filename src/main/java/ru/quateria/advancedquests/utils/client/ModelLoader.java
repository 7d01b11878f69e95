/*
 * getModel returns a cached display-list model or null, and the first miss for a path starts a
 * load on a four-thread pool. A finished load is wrapped and cached on the main client thread, so
 * later calls for the same path return it. Callers have to keep asking, because a miss returns
 * null even after loading has begun.
 */
package ru.quateria.advancedquests.utils.client;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

import ru.quateria.Utils.LibrariesCore;
import ru.quateria.Utils.model.ModelWrapperDisplayList;

/**
 * Loads models off the main thread and caches them by resource path. The loading set is shared with
 * the pool threads, so it is a concurrent one; the models map is used on the client thread only.
 */
public class ModelLoader {
    private static ExecutorService executorService = Executors.newFixedThreadPool(4);

    private static HashMap<String, ModelWrapperDisplayList> models = new HashMap<>();
    private static Set<String> loading = ConcurrentHashMap.newKeySet();

    private static CompletableFuture<IModelCustom> getAsync(ResourceLocation location) {
        // Returns null when a load for the path is already running, so repeated misses start no
        // second load.
        if (loading.contains(location.func_110623_a())) return null;

        loading.add(location.func_110623_a());
        return CompletableFuture.supplyAsync(() -> {
            try{
                return AdvancedModelLoader.loadModel(location);
            } catch (Exception e) {
                // Removing the path on failure lets a later getModel call try again.
                loading.remove(location.func_110623_a());
                e.printStackTrace();
                return null;

            }
        }, executorService);
    }

    public static ModelWrapperDisplayList getModel(ResourceLocation location) {
        if (models.containsKey(location.func_110623_a())) return models.get(location.func_110623_a());

        CompletableFuture<IModelCustom> completableFuture = getAsync(location);
        // The handler may run on a pool thread, so only the cache update is handed to the client
        // thread.
        if (completableFuture != null) completableFuture.handle((data, error) -> {
            if (error != null) error.printStackTrace();
            else if (data != null) LibrariesCore.instance.runUsingMainClientThread(() ->{
                try {
                    // The path leaves loading only here, right before the model is cached, so no
                    // second load starts in between.
                    loading.remove(location.func_110623_a());
                    models.put(location.func_110623_a(), new ModelWrapperDisplayList((WavefrontObject) data));
                } catch (Exception e) { e.printStackTrace(); }
            });
            return null;
        });

        return null;
    }
}
