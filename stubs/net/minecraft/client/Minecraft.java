// Stands in for Minecraft: the client, with its font and the level it has loaded, if any.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    @Nullable public Level level;

    public static Minecraft getInstance() { return INSTANCE; }
}
