package net.elrerel.emijeicompat.emi.recipe;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.elrerel.emijeicompat.recipe.BrewingDisplayRecipe;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * EMI display recipe for brewing data from {@link BrewingDisplayRecipe}.
 */
public class BrewingEmiRecipe implements EmiRecipe {

    private final ResourceLocation id;
    private final EmiStack input;
    private final EmiIngredient ingredient;
    private final EmiStack output;

    public BrewingEmiRecipe(ResourceLocation id, BrewingDisplayRecipe recipe) {
        this.id = id;
        // The brewed input and the output are single stacks, while the ingredient may match
        // several items.
        this.input = EmiStack.of(recipe.input());
        this.ingredient = EmiIngredient.of(recipe.ingredient());
        this.output = EmiStack.of(recipe.output());
    }

    @Override
    public EmiRecipeCategory getCategory() {
        // Shown under EMI's vanilla brewing category instead of a category of this mod.
        return VanillaEmiRecipeCategories.BREWING;
    }

    @Override
    public @Nullable ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        // The record's order, input then ingredient, matching the slot layout in addWidgets.
        return List.of(input, ingredient);
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(output);
    }

    @Override
    public int getDisplayWidth() {
        // The same row as the anvil: the output slot sits at x 107 and is 18 px wide.
        return 125;
    }

    @Override
    public int getDisplayHeight() {
        // One row of 18 px slots.
        return 18;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // The plus sits between the input slot (0–18) and the ingredient slot (49), the arrow
        // between the ingredient slot's end (67) and the output slot (107).
        widgets.addTexture(EmiTexture.PLUS, 27, 3);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, 75, 1);

        widgets.addSlot(input, 0, 0);
        widgets.addSlot(ingredient, 49, 0);
        // Only the output slot carries the recipe context.
        widgets.addSlot(output, 107, 0).recipeContext(this);
    }
}
