// Stands in for Minecraft: the vanilla items the mod names; the game registers them.
package net.minecraft.world.item;

public final class Items {

    public static final Item AIR = new Item();
    public static final Item NAME_TAG = new Item();

    private Items() {}
}
