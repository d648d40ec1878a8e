/*
 * Holds an anvil pairing (an ingredient on the left, a stack on the right and the resulting stack)
 * as a recipe that data packs can define and the server can send to clients. The map codec reads
 * and writes the JSON fields "left", "right" and "output". The stream codec carries the same three
 * values over the network. Its type is a static instance created here, and its serializer comes
 * from ModRecipes, so that class must be registered before getSerializer is called.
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
public record AnvilDisplayRecipe(Ingredient left, ItemStack right, ItemStack output) implements Recipe<RecipeInput> {
    /**
     * ModRecipes registers this same object under "anvil_display", so the id here and the
     * registered name must stay equal.
     */
    public static final RecipeType<AnvilDisplayRecipe> TYPE = RecipeType.simple(JEMIMod.rl("anvil_display"));

    public static final MapCodec<AnvilDisplayRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Ingredient.CODEC.fieldOf("left").forGetter(AnvilDisplayRecipe::left),
            ItemStack.CODEC.fieldOf("right").forGetter(AnvilDisplayRecipe::right),
            ItemStack.CODEC.fieldOf("output").forGetter(AnvilDisplayRecipe::output)
    ).apply(inst, AnvilDisplayRecipe::new));

    /**
     * The order of the pairs fixes the wire order (left, then right, then output), and both sides
     * must decode in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AnvilDisplayRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, AnvilDisplayRecipe::left,
            ItemStack.STREAM_CODEC, AnvilDisplayRecipe::right,
            ItemStack.STREAM_CODEC, AnvilDisplayRecipe::output,
            AnvilDisplayRecipe::new
    );

    @Override public boolean matches(RecipeInput input, Level level) { return false; }
    /**
     * Returns a copy so a caller that changes the count or components of the result cannot alter
     * the stored output.
     */
    @Override public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) { return output.copy(); }
    @Override public boolean canCraftInDimensions(int w, int h) { return false; }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return output.copy(); }
    /**
     * Resolves the deferred holder on each call, which only succeeds after the recipe serializer
     * registry has been filled.
     */
    @Override public RecipeSerializer<AnvilDisplayRecipe> getSerializer() { return ModRecipes.ANVIL_DISPLAY_SERIALIZER.get(); }
    @Override public RecipeType<AnvilDisplayRecipe> getType() { return TYPE; }
}
