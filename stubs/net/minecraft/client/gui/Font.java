// Stands in for Minecraft: the game font, here six pixels a character.
package net.minecraft.client.gui;

public class Font {

    public int width(String text) { return text.length() * 6; }
}
