/*
 * Checks how tag recipes lay out their pages, using the example pack or a pack written by each
 * test. Each test builds its recipes through the plugin or directly, then reads the text that
 * GuiGraphics prints for each page. The items helper reduces that text to id and name pairs, so
 * assertions compare plain strings. Together the tests cover forty slots a page, members with no
 * item written as names, item mappings, and where navigation stops.
 */
package net.elrerel.emijeicompat.emi.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.WidgetHolder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.elrerel.emijeicompat.TestGame;
import net.elrerel.emijeicompat.example.ExampleHost;
import net.elrerel.emijeicompat.emi.widget.TagNavigationWidget;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TagEmiRecipeTest {

    /**
     * Matches printed lines such as item minecraft:stone "Stone"; group 1 is the id and group 2 is
     * the name without its quotes.
     */
    private static final Pattern ITEM = Pattern.compile("item (\\S+) \"([^\"]*)\"");
    private static final TagKey<Block> TAG = new TagKey<>(ResourceLocation.parse("test:tag"));

    @TempDir Path pack;

    @Test
    void blockTagShowsFortyItemsAPageItemlessMembersAsNamesAndEveryMemberFindsIt() throws Exception {
        TestGame.load(Path.of("example/pack"));
        EmiRecipe dyed = recipe("emijeicompat:/block_tag/example/dyed_blocks");

        List<String> pages = TestGame.pages(dyed);
        // With forty slots a page, the tag's 48 outputs fill one page of 40 and a second page of
        // 8.
        assertEquals(2, pages.size());
        // drawPages puts the mouse at 2,2, over the title, so the first page opens with the title
        // text and then its tooltip naming the tag.
        assertTrue(pages.get(0).startsWith("text \"Dyed Blocks\" at 2,2 colour 55ffff\ntooltip at 2,2: #example:dyed_blocks\n"));
        assertEquals(40, items(pages.get(0)).size());
        // The 41st output, light_gray_terracotta, opens page two, which pins down the order items
        // keep across pages.
        assertEquals("minecraft:light_gray_terracotta \"Light Gray Terracotta\"", items(pages.get(1)).get(0));
        assertEquals(8, items(pages.get(1)).size());
        assertEquals(48, dyed.getOutputs().size());
        // The single input lists every output id in the same order, so looking up any member finds
        // this recipe.
        assertEquals(ExampleHost.ids(dyed.getOutputs()).stream().flatMap(List::stream).toList(), ExampleHost.ids(dyed.getInputs()).get(0));

        String fluids = TestGame.pages(recipe("emijeicompat:/block_tag/example/fluids_and_fire")).get(0);
        // Water and lava show as bucket items, water under a mapped name, while fire and glowing
        // moss, which have no item here, are listed by name after "Also:".
        assertEquals(List.of("minecraft:stone \"Stone\"", "minecraft:oak_log \"Oak Log\"",
                "minecraft:water_bucket \"Water Source\"", "minecraft:lava_bucket \"Lava Bucket\""), items(fluids));
        assertTrue(fluids.contains("text \"Also: Fire, Glowing Moss\""));
    }

    @Test
    void entityTagShowsMappedItemsThenSpawnEggsThenNames() throws Exception {
        TestGame.load(Path.of("example/pack"));

        // Pig, cow and zombie show as their spawn eggs and boat shows as oak_boat named Rowing
        // Boat; the two entities with no item follow as text.
        String page = TestGame.pages(recipe("emijeicompat:/entity_tag/example/creatures")).get(0);
        assertEquals(List.of("minecraft:pig_spawn_egg \"Pig Spawn Egg\"", "minecraft:cow_spawn_egg \"Cow Spawn Egg\"",
                "minecraft:zombie_spawn_egg \"Zombie Spawn Egg\"", "minecraft:oak_boat \"Rowing Boat\""), items(page));
        assertTrue(page.contains("text \"Also: Lightning Bolt,\" at 2,32") && page.contains("text \"Fire Golem\" at 2,42"));
    }

    @Test
    void mappedItemsWinOverTheBlocksItemAndTheSpawnEgg() throws Exception {
        // Both files map to name_tag, stone with the name Rock and pig with no name, so one pack
        // exercises both mapping kinds.
        TestGame.load(pack, "assets/test/block_item_mappings.json", "[{\"block\": \"stone\", \"item\": \"name_tag\", \"name\": \"Rock\"}]",
                "assets/test/entity_item_mappings.json", "[{\"entity\": \"pig\", \"item\": \"name_tag\"}]");

        EmiStack rock = new BlockTagEmiRecipe(TAG, List.of(block("stone"))).getOutputs().get(0);
        EmiStack pig = new EntityTagEmiRecipe(new TagKey<>(TAG.location()),
                List.of(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("pig")))).getOutputs().get(0);
        // Both outputs are name_tag, showing that a mapping beats stone's block item and pig's
        // spawn egg.
        assertEquals(List.of(List.of("minecraft:name_tag"), List.of("minecraft:name_tag")), ExampleHost.ids(List.of(rock, pig)));
        assertEquals("Rock", rock.getItemStack().getHoverName().getString());
    }

    @Test
    void namesAreTranslatedOrTitleCasedWithTheAlsoPrefixOnlyBelowSlotsAndTheLongerOfSlotsAndTextSetsThePages() throws Exception {
        // The language file renames fire only; glowing moss has no entry and falls back to its
        // title-cased path.
        TestGame.load(pack, "assets/minecraft/lang/en_us.json", "{\"block.minecraft.fire\": \"Flames\"}");

        String onlyNames = TestGame.pages(new BlockTagEmiRecipe(TAG, List.of(block("fire"), block("mymod:glowing_moss")))).get(0);
        // With no slots the names start right under the title at y 14 and have no "Also:" prefix.
        assertTrue(onlyNames.contains("text \"Flames, Glowing Moss\" at 2,14"));
        // One stone and fourteen fires: one slot, but too much text for one page.
        List<Block> stoneAndFourteenFires = new ArrayList<>(Collections.nCopies(14, block("fire")));
        stoneAndFourteenFires.add(0, block("stone"));
        List<String> pages = TestGame.pages(new BlockTagEmiRecipe(TAG, stoneAndFourteenFires));
        // Page two has no items yet still carries names, so the page count follows whichever of
        // slots or text needs more pages.
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).contains("text \"Also: Flames, Flames,\""));
        assertEquals(List.of(), items(pages.get(1)));
        assertTrue(pages.get(1).contains("text \"Flames, Flames, Flames\""));
    }

    @Test
    void navigationStopsAtTheFirstAndTheLastPage() throws Exception {
        TestGame.load(pack);
        // Forty-one stones give two pages, 40 slots then 1.
        BlockTagEmiRecipe recipe = new BlockTagEmiRecipe(TAG, Collections.nCopies(41, block("stone")));
        WidgetHolder widgets = new WidgetHolder();
        recipe.addWidgets(widgets);
        Bounds navigation = widgets.getWidgets().stream().filter(widget -> widget instanceof TagNavigationWidget)
                .findFirst().orElseThrow().getBounds();
        GuiGraphics draw = new GuiGraphics(new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        // The previous button is hit 5 px inside the navigation's left edge, the next button 5 px
        // inside its right edge, both 4 px down.
        int previousX = navigation.x() + 5, nextX = navigation.x() + navigation.width() - 5, y = navigation.y() + 4;

        widgets.render(draw, 0, 0, 0);
        // On the first page the previous button does not handle the click.
        assertFalse(widgets.mouseClicked(previousX, y, 0));
        assertTrue(widgets.mouseClicked(nextX, y, 0));
        widgets.render(draw, 0, 0, 0);
        // On the last page the next button does nothing, and currentPage, a one-element array,
        // still holds index 1.
        assertFalse(widgets.mouseClicked(nextX, y, 0));
        assertEquals(1, recipe.currentPage[0]);
        assertTrue(widgets.mouseClicked(previousX, y, 0));
        assertEquals(0, recipe.currentPage[0]);
    }

    /**
     * Fails with NoSuchElementException if the plugin made no recipe with this id.
     */
    private static EmiRecipe recipe(String id) {
        return TestGame.emiRecipes().stream().filter(recipe -> recipe.getId().toString().equals(id)).findFirst().orElseThrow();
    }

    /**
     * These ids are registered once by ExampleHost.registerContent, from TestGame's static block.
     */
    private static Block block(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
    }

    /**
     * The id and name of each item a page draws.
     */
    private static List<String> items(String page) {
        Matcher matcher = ITEM.matcher(page);
        // Each match becomes the id followed by the quoted name, the same form the expectations
        // are written in.
        return matcher.results().map(result -> result.group(1) + " \"" + result.group(2) + "\"").toList();
    }
}
