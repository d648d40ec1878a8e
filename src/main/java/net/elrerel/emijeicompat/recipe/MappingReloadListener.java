/*
 * Refills both mapping tables whenever client resources reload, through one shared listener
 * instance. It prepares nothing in the background. It waits at the barrier, then loads entity
 * mappings before block mappings on the game executor.
 */
package net.elrerel.emijeicompat.recipe;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MappingReloadListener implements PreparableReloadListener {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final MappingReloadListener INSTANCE = new MappingReloadListener();

    private MappingReloadListener() {}

    @Override
    public CompletableFuture<Void> reload(
            PreparableReloadListener.PreparationBarrier barrier,
            ResourceManager resourceManager,
            ProfilerFiller preparationsProfiler,
            ProfilerFiller reloadProfiler,
            Executor backgroundExecutor,
            Executor gameExecutor
    ) {
        // Passing null through the barrier means nothing is prepared; the file reading and map
        // changes happen on the game executor.
        return barrier.wait(null).thenRunAsync(() -> {
            EntityItemMappings.load(resourceManager);
            BlockItemMappings.load(resourceManager);
        }, gameExecutor);
    }
}
