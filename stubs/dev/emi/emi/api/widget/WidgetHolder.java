// Stands in for EMI: keeps a recipe's widgets, draws them and hands them clicks.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class WidgetHolder {

    private final List<Widget> widgets = new ArrayList<>();

    public <T extends Widget> T add(T widget) {
        widgets.add(widget);
        return widget;
    }

    public SlotWidget addSlot(EmiIngredient ingredient, int x, int y) { return add(new SlotWidget(ingredient, x, y)); }

    public void addTexture(EmiTexture texture, int x, int y) {
        // Draws the whole texture file from its corner, where EMI draws the region of the texture
        // that the EmiTexture names.
        add(drawn(new Bounds(x, y, texture.width(), texture.height()),
                draw -> draw.blit(texture.texture(), x, y, texture.width(), texture.height())));
    }

    public void addText(Component text, int x, int y, int color, boolean shadow) {
        Font font = Minecraft.getInstance().font;
        add(drawn(new Bounds(x, y, font.width(text.getString()), 10),
                draw -> draw.drawString(font, text.getString(), x, y, color, shadow)));
    }

    public List<Widget> getWidgets() { return widgets; }

    public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) {
        widgets.forEach(widget -> widget.render(draw, mouseX, mouseY, delta));
    }

    /**
     * Hands the click to the widgets whose bounds hold the point, until one takes it.
     */
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        for (Widget widget : widgets) {
            if (widget.getBounds().contains(mouseX, mouseY) && widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    private static Widget drawn(Bounds bounds, Consumer<GuiGraphics> drawing) {
        return new Widget() {
            @Override
            public Bounds getBounds() { return bounds; }

            @Override
            public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) { drawing.accept(draw); }
        };
    }
}
