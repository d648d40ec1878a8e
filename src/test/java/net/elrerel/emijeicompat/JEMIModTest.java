/*
 * Checks that constructing the mod and posting its loading events, as ExampleHost.loadMod does,
 * registers both display recipe types and both serializers under the mod's ids, and adds exactly
 * one client reload listener.
 */
package net.elrerel.emijeicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.elrerel.emijeicompat.example.ExampleHost;
import net.elrerel.emijeicompat.recipe.AnvilDisplayRecipe;
import net.elrerel.emijeicompat.recipe.BrewingDisplayRecipe;
import net.elrerel.emijeicompat.recipe.MappingReloadListener;
import net.elrerel.emijeicompat.recipe.ModRecipes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.junit.jupiter.api.Test;

class JEMIModTest {

    @Test
    void loadingTheModRegistersItsRecipeTypesSerializersAndReloadListener() {
        IEventBus modBus = ExampleHost.loadMod();

        // assertSame checks identity: the registries must hold the very TYPE and serializer
        // objects that the mod's classes expose, not equal copies.
        assertSame(AnvilDisplayRecipe.TYPE, BuiltInRegistries.RECIPE_TYPE.get(JEMIMod.rl("anvil_display")));
        assertSame(BrewingDisplayRecipe.TYPE, BuiltInRegistries.RECIPE_TYPE.get(JEMIMod.rl("brewing_display")));
        assertSame(ModRecipes.ANVIL_DISPLAY_SERIALIZER.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(JEMIMod.rl("anvil_display")));
        assertSame(ModRecipes.BREWING_DISPLAY_SERIALIZER.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(JEMIMod.rl("brewing_display")));
        // Posting a fresh event collects the listeners anew; the list must be exactly the mapping
        // listener, so a missing, extra or duplicated registration fails here.
        assertEquals(List.of(MappingReloadListener.INSTANCE),
                modBus.post(new RegisterClientReloadListenersEvent()).getListeners());
    }
}
