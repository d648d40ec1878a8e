// Stands in for EMI: an 18 pixel slot that shows an ingredient.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

import net.minecraft.client.gui.GuiGraphics;

import org.jetbrains.annotations.Nullable;

public class SlotWidget extends Widget {

    private final EmiIngredient ingredient;
    private final int x, y;
    @Nullable private EmiRecipe recipe;

    public SlotWidget(EmiIngredient ingredient, int x, int y) {
        this.ingredient = ingredient;
        this.x = x;
        this.y = y;
    }

    /**
     * Marks the slot as showing a result of the recipe.
     */
    public SlotWidget recipeContext(EmiRecipe recipe) {
        this.recipe = recipe;
        return this;
    }

    @Nullable
    public EmiRecipe getRecipe() { return recipe; }

    public EmiIngredient getStack() { return ingredient; }

    @Override
    public Bounds getBounds() { return new Bounds(x, y, 18, 18); }

    @Override
    public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) {
        ingredient.render(draw, x + 1, y + 1, delta, 0);
    }
}
