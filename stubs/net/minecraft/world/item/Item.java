// Stands in for Minecraft: an item, named item.<namespace>.<path> after its registry id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class Item {

    /**
     * The block items, filled as the game registers them.
     */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public String getDescriptionId() { return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item"); }
}
