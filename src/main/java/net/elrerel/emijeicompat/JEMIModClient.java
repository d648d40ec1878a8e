/*
 * Client-only entry point, loaded only on the physical client because of dist = Dist.CLIENT. The
 * EventBusSubscriber annotation subscribes the static onClientSetup to the client mod bus.
 */
package net.elrerel.emijeicompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@Mod(value = JEMIMod.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = JEMIMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JEMIModClient {

    public JEMIModClient(ModContainer container) {
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
