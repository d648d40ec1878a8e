/*
 * Holds a brewing step (a starting stack, an ingredient added to it and the resulting stack) as a
 * recipe that data packs can define and the server can send to clients. JSON uses the fields
 * "input", "ingredient" and "output", and the stream codec sends the same values in that order.
 * getType returns the static TYPE that ModRecipes registers, and getSerializer returns the
 * serializer registered there. Both must be in their registries before these methods are called.
 */
package net.elrerel.emijeicompat.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.elrerel.emijeicompat.JEMIMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

// Display-only recipe: it never matches any input and cannot be crafted.
public record BrewingDisplayRecipe(ItemStack input, Ingredient ingredient, ItemStack output)
        implements Recipe<RecipeInput> {

    /**
     * The id "brewing_display" must match the name ModRecipes registers this instance under.
     */
    public static final RecipeType<BrewingDisplayRecipe> TYPE = RecipeType.simple(JEMIMod.rl("brewing_display"));

    public static final MapCodec<BrewingDisplayRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            ItemStack.CODEC.fieldOf("input").forGetter(BrewingDisplayRecipe::input),
            Ingredient.CODEC.fieldOf("ingredient").forGetter(BrewingDisplayRecipe::ingredient),
            ItemStack.CODEC.fieldOf("output").forGetter(BrewingDisplayRecipe::output)
    ).apply(inst, BrewingDisplayRecipe::new));

    /**
     * The wire order is input, then ingredient, then output. It differs from the anvil recipe, so
     * the two codecs cannot be swapped.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BrewingDisplayRecipe> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, BrewingDisplayRecipe::input,
            Ingredient.CONTENTS_STREAM_CODEC, BrewingDisplayRecipe::ingredient,
            ItemStack.STREAM_CODEC, BrewingDisplayRecipe::output,
            BrewingDisplayRecipe::new
    );

    @Override
    public boolean matches(RecipeInput input, Level level) { return false; }

    /**
     * Returns a fresh copy, so callers may change the stack without touching the stored output.
     */
    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) { return output.copy(); }

    @Override
    public boolean canCraftInDimensions(int width, int height) { return false; }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) { return output.copy(); }

    @Override
    public RecipeSerializer<BrewingDisplayRecipe> getSerializer() { return ModRecipes.BREWING_DISPLAY_SERIALIZER.get(); }

    @Override
    public RecipeType<BrewingDisplayRecipe> getType() { return TYPE; }
}
