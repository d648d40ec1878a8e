/*
 * Holds the EMI category that JeiEmiPlugin registers and that BlockTagEmiRecipe reports, with id
 * emijeicompat:block_tags and a name tag icon. BlockTagEmiRecipe also reuses the namespace of ID
 * for its recipe ids.
 */
package net.elrerel.emijeicompat.emi.category;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import net.elrerel.emijeicompat.JEMIMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

public final class BlockTagEmiCategory {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath(JEMIMod.MODID, "block_tags");

    public static final EmiRecipeCategory CATEGORY = new EmiRecipeCategory(
            ID,
            EmiStack.of(Items.NAME_TAG)
    );

    private BlockTagEmiCategory() {
    }
}
