/*
 * Common-side entry point for the mod. The constructor puts three listeners on the mod event bus:
 * common setup, the recipe registrations in ModRecipes, and the client reload-listener hook. It
 * also registers this instance on the NeoForge game bus. The rl helper builds resource locations
 * in the mod's own namespace.
 */
package net.elrerel.emijeicompat;

import com.mojang.logging.LogUtils;

import net.elrerel.emijeicompat.recipe.MappingReloadListener;
import net.elrerel.emijeicompat.recipe.ModRecipes;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(JEMIMod.MODID)
public class JEMIMod {

    public static final String MODID = "emijeicompat";
    public static final Logger LOGGER = LogUtils.getLogger();

    public JEMIMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // Registering the instance, not the class, is what lets the game bus call the non-static
        // @SubscribeEvent method onServerStarting.
        NeoForge.EVENT_BUS.register(this);
        ModRecipes.register(modEventBus);
        modEventBus.addListener(this::onRegisterReloadListeners);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    private void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // The same MappingReloadListener.INSTANCE object is registered, so any state it keeps
        // carries across resource reloads.
        event.registerReloadListener(MappingReloadListener.INSTANCE);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * For example, rl("block_tags") gives emijeicompat:block_tags.
     */
    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
