/*
 * Writes anvil and brewing display recipes as JSON into a temporary pack. TestGame.load decodes
 * them, sends them through the stream codec and places them in the level's recipe manager. The
 * tests then check what EMI shows, the brewing slot layout, that neither recipe ever matches and
 * that a missing field stops decoding.
 */
package net.elrerel.emijeicompat.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;

import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;

import java.nio.file.Path;
import java.util.List;

import net.elrerel.emijeicompat.TestGame;
import net.elrerel.emijeicompat.example.ExampleHost;
import net.elrerel.emijeicompat.emi.recipe.AnvilEmiRecipe;
import net.elrerel.emijeicompat.emi.recipe.BrewingEmiRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DisplayRecipeTest {

    /**
     * Left holds two ingredients written with item, while right and output are stacks written with
     * id and an optional count, so both JSON forms are decoded.
     */
    private static final String ANVIL = """
            {"type": "emijeicompat:anvil_display", "left": [{"item": "minecraft:iron_sword"}, {"item": "minecraft:oak_boat"}],
             "right": {"id": "minecraft:iron_ingot", "count": 2}, "output": {"id": "minecraft:iron_sword"}}""";
    /**
     * An output count of 3 shows that counts survive decoding and the stream codec round trip.
     */
    private static final String BREWING = """
            {"type": "emijeicompat:brewing_display", "input": {"id": "minecraft:potion"},
             "ingredient": {"item": "minecraft:nether_wart"}, "output": {"id": "minecraft:blaze_powder", "count": 3}}""";

    @TempDir Path pack;

    @Test
    void anvilDisplayRecipeFromADataPackShowsInEmisAnvilCategory() throws Exception {
        TestGame.load(pack, "data/test/recipe/repair.json", ANVIL);

        // The cast fails if the first recipe EMI receives is not the anvil display.
        AnvilEmiRecipe recipe = (AnvilEmiRecipe) TestGame.emiRecipes().get(0);
        assertEquals("test:repair", recipe.getId().toString());
        assertSame(VanillaEmiRecipeCategories.ANVIL_REPAIRING, recipe.getCategory());
        // The two left alternatives form one input ingredient, and the right stack forms the
        // second.
        assertEquals(List.of(List.of("minecraft:iron_sword", "minecraft:oak_boat"), List.of("minecraft:iron_ingot")),
                ExampleHost.ids(recipe.getInputs()));
        // The right stack's count of 2 must reach EMI intact.
        assertEquals(2, recipe.getInputs().get(1).getEmiStacks().get(0).getItemStack().getCount());
        assertEquals(List.of(List.of("minecraft:iron_sword")), ExampleHost.ids(recipe.getOutputs()));
    }

    @Test
    void brewingDisplayRecipeFromADataPackShowsInEmisBrewingCategory() throws Exception {
        TestGame.load(pack, "data/test/recipe/brew.json", BREWING);

        BrewingEmiRecipe recipe = (BrewingEmiRecipe) TestGame.emiRecipes().get(0);
        assertSame(VanillaEmiRecipeCategories.BREWING, recipe.getCategory());
        assertEquals(List.of(List.of("minecraft:potion"), List.of("minecraft:nether_wart")), ExampleHost.ids(recipe.getInputs()));
        assertEquals(3, recipe.getOutputs().get(0).getItemStack().getCount());
        WidgetHolder widgets = new WidgetHolder();
        recipe.addWidgets(widgets);
        List<SlotWidget> slots = widgets.getWidgets().stream().filter(widget -> widget instanceof SlotWidget)
                .map(widget -> (SlotWidget) widget).toList();
        // The slots sit at x 0, 49 and 107, the row that BrewingEmiRecipe.addWidgets lays out.
        assertEquals(List.of(0, 49, 107), slots.stream().map(slot -> slot.getBounds().x()).toList());
        assertEquals(recipe.getOutputs().get(0), slots.get(2).getStack());
        // Only the output slot carries the recipe context.
        assertEquals(recipe, slots.get(2).getRecipe());
        // Five widgets: the plus, the arrow and the three slots.
        assertEquals(5, widgets.getWidgets().size());
    }

    @Test
    void displayRecipesNeverMatchAndAMissingFieldFailsToDecode() throws Exception {
        TestGame.load(pack, "data/test/recipe/repair.json", ANVIL, "data/test/recipe/brew.json", BREWING);

        // These are the copies that crossed the stream codec, since startServer gives the level
        // only what arrived.
        RecipeManager manager = Minecraft.getInstance().level.getRecipeManager();
        AnvilDisplayRecipe anvil = manager.getAllRecipesFor(AnvilDisplayRecipe.TYPE).get(0).value();
        BrewingDisplayRecipe brewing = manager.getAllRecipesFor(BrewingDisplayRecipe.TYPE).get(0).value();
        // Neither recipe matches, even with null arguments, and neither fits a 3x3 grid, so no
        // crafting ever uses them.
        assertFalse(anvil.matches(null, null) || anvil.canCraftInDimensions(3, 3));
        assertFalse(brewing.matches(null, null) || brewing.canCraftInDimensions(3, 3));
        // Renaming one required key leaves it missing, and decode must throw
        // IllegalArgumentException rather than build a recipe without that part.
        assertThrows(IllegalArgumentException.class, () -> AnvilDisplayRecipe.CODEC.decode(
                JsonParser.parseString(ANVIL.replace("\"right\"", "\"r\"")).getAsJsonObject()));
        assertThrows(IllegalArgumentException.class, () -> BrewingDisplayRecipe.CODEC.decode(
                JsonParser.parseString(BREWING.replace("\"ingredient\"", "\"i\"")).getAsJsonObject()));
    }
}
