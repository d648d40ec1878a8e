// Stands in for Minecraft: a clickable button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Button {

    public boolean active = true;
    private final int x, y, width, height;
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, OnPress onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.onPress = onPress;
    }

    /**
     * The message is dropped here, while Minecraft's button shows it as its label.
     */
    public static Builder builder(Component message, OnPress onPress) { return new Builder(onPress); }

    public int getX() { return x; }

    public int getY() { return y; }

    public void render(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        // Draws no label and no hover look, both of which Minecraft's button has.
        gfx.blit(ResourceLocation.parse(active ? "widget/button" : "widget/button_disabled"), x, y, width, height);
    }

    /**
     * Fires only when active, inside the bounds and with the left button.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public Button build() { return new Button(x, y, width, height, onPress); }
    }
}
