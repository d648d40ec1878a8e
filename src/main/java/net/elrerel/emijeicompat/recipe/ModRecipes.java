/*
 * Registers the two display recipe types and their serializers through NeoForge deferred registers
 * under the mod's id. Each type entry supplies the record's own static TYPE, so what getType()
 * returns and what the registry holds are the same object. Each serializer wraps the codec pair
 * declared on its record. register must be given the mod event bus so the holders are filled when
 * the registries are built.
 */
package net.elrerel.emijeicompat.recipe;

import com.mojang.serialization.MapCodec;

import net.elrerel.emijeicompat.JEMIMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {

    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, JEMIMod.MODID);
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, JEMIMod.MODID);

    /**
     * The supplier returns the existing static instance rather than making a new one, and the name
     * matches the id passed to RecipeType.simple.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<AnvilDisplayRecipe>> ANVIL_DISPLAY_TYPE =
            TYPES.register("anvil_display", () -> AnvilDisplayRecipe.TYPE);

    /**
     * The map codec handles recipes read from data pack JSON; the stream codec handles recipes
     * sent to clients.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AnvilDisplayRecipe>> ANVIL_DISPLAY_SERIALIZER =
            SERIALIZERS.register("anvil_display", () -> new RecipeSerializer<AnvilDisplayRecipe>() {
                @Override public MapCodec<AnvilDisplayRecipe> codec() { return AnvilDisplayRecipe.CODEC; }
                @Override public StreamCodec<RegistryFriendlyByteBuf, AnvilDisplayRecipe> streamCodec() { return AnvilDisplayRecipe.STREAM_CODEC; }
            });

    /**
     * Registered the same way as the anvil type; the name must match BrewingDisplayRecipe's TYPE
     * id.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<BrewingDisplayRecipe>> BREWING_DISPLAY_TYPE =
            TYPES.register("brewing_display", () -> BrewingDisplayRecipe.TYPE);

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BrewingDisplayRecipe>> BREWING_DISPLAY_SERIALIZER =
            SERIALIZERS.register("brewing_display", () -> new RecipeSerializer<BrewingDisplayRecipe>() {
                @Override public MapCodec<BrewingDisplayRecipe> codec() { return BrewingDisplayRecipe.CODEC; }
                @Override public StreamCodec<RegistryFriendlyByteBuf, BrewingDisplayRecipe> streamCodec() { return BrewingDisplayRecipe.STREAM_CODEC; }
            });

    /**
     * Attaches both registers to the bus; NeoForge rejects attaching the same deferred register a
     * second time.
     */
    public static void register(IEventBus modEventBus) {
        SERIALIZERS.register(modEventBus);
        TYPES.register(modEventBus);
    }

    private ModRecipes() {}
}
