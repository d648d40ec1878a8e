/*
 * Loads a small pack with two block tags, one of them empty, one entity tag and one brewing
 * display recipe. It then checks which categories and recipes the plugin gives EMI, with a client
 * level and without one.
 */
package net.elrerel.emijeicompat.emi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;

import java.nio.file.Path;
import java.util.List;

import net.elrerel.emijeicompat.TestGame;
import net.elrerel.emijeicompat.emi.category.BlockTagEmiCategory;
import net.elrerel.emijeicompat.emi.category.EntityTagEmiCategory;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JeiEmiPluginTest {

    /**
     * Paths and texts alternate, as TestGame.load reads them; the empty tag is there to show that
     * a tag with no members yields no recipe.
     */
    private static final String[] PACK = {
            "data/test/tags/block/logs.json", "{\"values\": [\"minecraft:oak_log\", \"minecraft:birch_log\"]}",
            "data/test/tags/block/empty.json", "{\"values\": []}",
            "data/test/tags/entity_type/mobs.json", "{\"values\": [\"minecraft:pig\"]}",
            "data/test/recipe/brew.json", """
                    {"type": "emijeicompat:brewing_display", "input": {"id": "minecraft:potion"},
                     "ingredient": {"item": "minecraft:nether_wart"}, "output": {"id": "minecraft:potion"}}"""};

    @TempDir Path pack;

    @Test
    void registersTheTagCategoriesOneRecipePerNonEmptyTagAndTheDisplayRecipes() throws Exception {
        TestGame.load(pack, PACK);
        EmiRegistry registry = new EmiRegistry();
        new JeiEmiPlugin().register(registry);

        assertEquals(List.of(BlockTagEmiCategory.CATEGORY, EntityTagEmiCategory.CATEGORY), registry.getCategories());
        // Expected order is block tags, entity tags, then display recipes; a tag recipe id has the
        // form emijeicompat:/<kind>_tag/<namespace>/<path>, so test:logs becomes
        // emijeicompat:/block_tag/test/logs, while the brewing recipe keeps its pack id test:brew.
        assertEquals(List.of("emijeicompat:/block_tag/test/logs", "emijeicompat:/entity_tag/test/mobs", "test:brew"),
                registry.getRecipes().stream().map(recipe -> recipe.getId().toString()).toList());
    }

    @Test
    void withoutALevelThereAreNoAnvilOrBrewingRecipes() throws Exception {
        TestGame.load(pack, PACK);
        // The tags stay bound after the level is cleared, so only the display recipes, which
        // startServer placed in the level's recipe manager, should drop out.
        Minecraft.getInstance().level = null;

        List<EmiRecipe> recipes = TestGame.emiRecipes();
        assertEquals(List.of(BlockTagEmiCategory.CATEGORY, EntityTagEmiCategory.CATEGORY),
                recipes.stream().map(EmiRecipe::getCategory).toList());
    }
}
