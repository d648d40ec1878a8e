// Stands in for EMI: one part of a recipe's display.
package dev.emi.emi.api.widget;

import net.minecraft.client.gui.GuiGraphics;

public abstract class Widget {

    public abstract Bounds getBounds();

    public abstract void render(GuiGraphics draw, int mouseX, int mouseY, float delta);

    public boolean mouseClicked(int mouseX, int mouseY, int button) { return false; }
}
