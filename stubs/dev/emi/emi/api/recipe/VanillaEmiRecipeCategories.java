// Stands in for EMI: its categories of vanilla recipes.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.ResourceLocation;

public final class VanillaEmiRecipeCategories {

    /**
     * Icons are empty here; EMI gives each category its own.
     */
    public static final EmiRecipeCategory ANVIL_REPAIRING = new EmiRecipeCategory(ResourceLocation.parse("anvil_repairing"), EmiStack.EMPTY);
    public static final EmiRecipeCategory BREWING = new EmiRecipeCategory(ResourceLocation.parse("brewing"), EmiStack.EMPTY);

    private VanillaEmiRecipeCategories() {}
}
