/*
 * Holds the EMI category that JeiEmiPlugin registers for entity-tag displays, with id
 * emijeicompat:entity_tags and a name tag icon. The private constructor leaves only the static
 * fields in use.
 */
package net.elrerel.emijeicompat.emi.category;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import net.elrerel.emijeicompat.JEMIMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

public final class EntityTagEmiCategory {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath(JEMIMod.MODID, "entity_tags");

    public static final EmiRecipeCategory CATEGORY = new EmiRecipeCategory(
            ID,
            EmiStack.of(Items.NAME_TAG)
    );

    private EntityTagEmiCategory() {
    }
}
