// Stands in for EMI: a tab of recipes, named by emi.category.<namespace>.<path>.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EmiRecipeCategory {

    private final ResourceLocation id;

    /**
     * The icon is only drawn on EMI's tabs, which are not stood in for.
     */
    public EmiRecipeCategory(ResourceLocation id, EmiStack icon) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    public Component getName() { return Component.translatable(id.toLanguageKey("emi.category")); }
}
