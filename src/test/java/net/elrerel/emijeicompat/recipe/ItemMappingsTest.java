/*
 * Checks that block and entity item mappings are read from the JSON files in the resources that
 * TestGame.load builds. Only entries with both ids well formed and registered are kept, with an
 * optional name. A second load from a new directory must replace the earlier mappings, so no entry
 * from the first load survives.
 */
package net.elrerel.emijeicompat.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import net.elrerel.emijeicompat.TestGame;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemMappingsTest {

    @Test
    void blockMappingsAreReadOnEveryReloadSkippingIncompleteEntriesAndBadIds(@TempDir Path first, @TempDir Path second) throws Exception {
        // Of these seven entries only the first has both fields with ids that are well formed and
        // registered; each other one lacks a field, holds a malformed id or names an unknown block
        // or item.
        TestGame.load(first, "assets/test/block_item_mappings.json", """
                [{"block": "minecraft:water", "item": "minecraft:water_bucket", "name": "Water Source"},
                 {"block": "minecraft:lava"}, {"item": "minecraft:lava_bucket"},
                 {"block": "minecraft:Fire", "item": "minecraft:lava_bucket"},
                 {"block": "minecraft:sand", "item": "not an id"},
                 {"block": "mymod:unknown", "item": "minecraft:lava_bucket"}, {"block": "minecraft:sand", "item": "mymod:unknown"}]""");

        BlockItemMappings.Entry water = BlockItemMappings.all().get(0);
        assertEquals(1, BlockItemMappings.all().size());
        assertEquals(List.of("minecraft:water", "minecraft:water_bucket", "Water Source"),
                List.of(BuiltInRegistries.BLOCK.getKey(water.block()).toString(), BuiltInRegistries.ITEM.getKey(water.item()).toString(), water.customName()));

        TestGame.load(second, "assets/other/block_item_mappings.json", """
                [{"block": "minecraft:lava", "item": "minecraft:lava_bucket"}]""");
        // Loading a second, separate set of resources drops the water mapping, so each load
        // replaces the mappings rather than adding to them.
        assertNull(BlockItemMappings.get(water.block()));
        // The lava entry, now the first, has no name field, so its custom name is null.
        assertNull(BlockItemMappings.all().get(0).customName());
    }

    @Test
    void entityMappingsAreReadOnEveryReloadSkippingIncompleteEntriesAndBadIds(@TempDir Path first, @TempDir Path second) throws Exception {
        TestGame.load(first, "assets/test/entity_item_mappings.json", """
                [{"entity": "minecraft:boat", "item": "minecraft:oak_boat", "name": "Rowing Boat"},
                 {"entity": "minecraft:pig"}, {"item": "minecraft:name_tag"},
                 {"entity": "minecraft:cow", "item": "Name Tag"},
                 {"entity": "mod:unknown", "item": "minecraft:name_tag"}, {"entity": "minecraft:pig", "item": "mod:unknown"}]""");

        EntityItemMappings.Entry boat = EntityItemMappings.all().get(0);
        assertEquals(1, EntityItemMappings.all().size());
        assertEquals(List.of("minecraft:boat", "minecraft:oak_boat", "Rowing Boat"),
                List.of(BuiltInRegistries.ENTITY_TYPE.getKey(boat.entityType()).toString(), BuiltInRegistries.ITEM.getKey(boat.item()).toString(), boat.customName()));

        // A load with no mapping file at all leaves no entity mappings from the first load.
        TestGame.load(second);
        assertNull(EntityItemMappings.get(boat.entityType()));
    }
}
