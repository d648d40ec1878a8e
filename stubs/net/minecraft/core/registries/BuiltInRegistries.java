// Stands in for Minecraft: the game's registries; blocks and items default to minecraft:air.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {

    public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.parse("air"));
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.parse("air"));
    /**
     * Has no default here, while the game's entity type registry gives minecraft:pig for an
     * unknown id.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(null);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>(null);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(null);

    private BuiltInRegistries() {}
}
