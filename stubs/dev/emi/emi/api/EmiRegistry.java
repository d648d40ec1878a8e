// Stands in for EMI: keeps the categories and recipes that plugins add.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A class built directly here; in EMI, EmiRegistry is an interface.
 */
public class EmiRegistry {

    private final List<EmiRecipeCategory> categories = new ArrayList<>();
    private final List<EmiRecipe> recipes = new ArrayList<>();

    public void addCategory(EmiRecipeCategory category) { categories.add(category); }

    public void addRecipe(EmiRecipe recipe) { recipes.add(recipe); }

    public List<EmiRecipeCategory> getCategories() { return categories; }

    public List<EmiRecipe> getRecipes() { return recipes; }
}
