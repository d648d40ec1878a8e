package net.elrerel.emijeicompat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.elrerel.emijeicompat.emi.category.BlockTagEmiCategory;
import net.elrerel.emijeicompat.emi.category.EntityTagEmiCategory;
import net.elrerel.emijeicompat.emi.recipe.AnvilEmiRecipe;
import net.elrerel.emijeicompat.emi.recipe.BlockTagEmiRecipe;
import net.elrerel.emijeicompat.emi.recipe.BrewingEmiRecipe;
import net.elrerel.emijeicompat.emi.recipe.EntityTagEmiRecipe;
import net.elrerel.emijeicompat.recipe.AnvilDisplayRecipe;
import net.elrerel.emijeicompat.recipe.BrewingDisplayRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;

/**
 * EMI plugin that registers:
 * <ul>
 *   <li><b>Display recipes</b> for tags ({@link BlockTagEmiRecipe}, {@link EntityTagEmiRecipe}),
 *       Anvil and Brewing display recipes, so EMI can show tag contents and those categories.</li>
 * </ul>
 */
@EmiEntrypoint
public class JeiEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        // Register custom categories for inspecting tag contents in EMI
        registry.addCategory(BlockTagEmiCategory.CATEGORY);
        // Categories are added before the recipes that point at them.
        registry.addCategory(EntityTagEmiCategory.CATEGORY);

        registerBlockTags(registry);
        registerEntityTags(registry);
        registerAnvilAndBrewing(registry);
    }

    /**
     * Adds a {@link BlockTagEmiRecipe} for every non-empty block tag currently
     * registered in {@link BuiltInRegistries#BLOCK}.
     */
    private void registerBlockTags(EmiRegistry registry) {
        // Takes a snapshot of the tag names present in the block registry at the moment EMI calls
        // register.
        for (TagKey<Block> tagKey : BuiltInRegistries.BLOCK.getTagNames().toList()) {
            Optional<HolderSet.Named<Block>> tag = BuiltInRegistries.BLOCK.getTag(tagKey);
            // A listed tag name with no bound set is skipped.
            if (tag.isEmpty()) continue;

            List<Block> blocks = tag.get().stream()
                    .map(Holder::value)
                    .collect(Collectors.toList());

            // Tags with no members get no recipe, so empty tags never show up in EMI.
            if (!blocks.isEmpty()) {
                registry.addRecipe(new BlockTagEmiRecipe(tagKey, blocks));
            }
        }
    }

    /**
     * Adds an {@link EntityTagEmiRecipe} for every non-empty tag registered in
     * {@link BuiltInRegistries#ENTITY_TYPE}.
     */
    private void registerEntityTags(EmiRegistry registry) {
        // Same flow as registerBlockTags, over entity type tags.
        for (TagKey<EntityType<?>> tagKey : BuiltInRegistries.ENTITY_TYPE.getTagNames().toList()) {
            Optional<HolderSet.Named<EntityType<?>>> tag = BuiltInRegistries.ENTITY_TYPE.getTag(tagKey);
            if (tag.isEmpty()) continue;

            List<EntityType<?>> entities = tag.get().stream()
                    .map(Holder::value)
                    .collect(Collectors.toList());

            if (!entities.isEmpty()) {
                registry.addRecipe(new EntityTagEmiRecipe(tagKey, entities));
            }
        }
    }

    /**
     * Registers {@link AnvilDisplayRecipe} and {@link BrewingDisplayRecipe}
     * from the client level's recipe manager as EMI recipes.
     */
    private void registerAnvilAndBrewing(EmiRegistry registry) {
        Minecraft mc = Minecraft.getInstance();
        // Without a loaded client level there is no recipe manager, so anvil and brewing recipes
        // are skipped for this registration.
        if (mc.level == null) return;
        RecipeManager rm = mc.level.getRecipeManager();
        // Each holder's id becomes the EMI recipe id.
        rm.getAllRecipesFor(AnvilDisplayRecipe.TYPE)
                .forEach(holder -> registry.addRecipe(new AnvilEmiRecipe(holder.id(), holder.value())));
        rm.getAllRecipesFor(BrewingDisplayRecipe.TYPE)
                .forEach(holder -> registry.addRecipe(new BrewingEmiRecipe(holder.id(), holder.value())));
    }
}
