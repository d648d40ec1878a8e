/*
 * Adapts one AnvilDisplayRecipe into an EMI recipe. The constructor converts the left, right and
 * output values to EMI stacks once. getInputs and getOutputs expose those stacks for lookups, and
 * addWidgets draws them in a single row.
 */
package net.elrerel.emijeicompat.emi.recipe;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.elrerel.emijeicompat.recipe.AnvilDisplayRecipe;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * EMI display recipe for anvil data from {@link AnvilDisplayRecipe}.
 */
public class AnvilEmiRecipe implements EmiRecipe {

    private final ResourceLocation id;
    private final EmiIngredient left;
    private final EmiStack right;
    private final EmiStack output;

    public AnvilEmiRecipe(ResourceLocation id, AnvilDisplayRecipe recipe) {
        this.id = id;
        this.left = EmiIngredient.of(recipe.left());
        this.right = EmiStack.of(recipe.right());
        this.output = EmiStack.of(recipe.output());
    }

    @Override
    public EmiRecipeCategory getCategory() {
        // Uses EMI's built-in anvil category, so these entries appear together with EMI's own
        // anvil repairs.
        return VanillaEmiRecipeCategories.ANVIL_REPAIRING;
    }

    @Override
    public @Nullable ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return List.of(left, right);
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(output);
    }

    @Override
    public int getDisplayWidth() {
        // The output slot starts at x 107 and is 18 pixels wide, so the row ends at 125.
        return 125;
    }

    @Override
    public int getDisplayHeight() {
        // One row of 18-pixel slots.
        return 18;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // Layout left to right: left slot at 0 to 18, plus icon at 27, right slot at 49 to 67,
        // arrow at 75, output at 107.
        widgets.addTexture(EmiTexture.PLUS, 27, 3);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, 75, 1);

        widgets.addSlot(left, 0, 0);
        widgets.addSlot(right, 49, 0);
        // Only the output slot is linked to this recipe.
        widgets.addSlot(output, 107, 0).recipeContext(this);
    }
}
