// Stands in for Minecraft: a loaded level, here only its recipe manager.
package net.minecraft.world.level;

import net.minecraft.world.item.crafting.RecipeManager;

public class Level {

    private final RecipeManager recipeManager;

    public Level(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public RecipeManager getRecipeManager() { return recipeManager; }
}
