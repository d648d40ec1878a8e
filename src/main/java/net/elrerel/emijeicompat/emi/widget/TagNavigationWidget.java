/*
 * Shows two small arrow buttons with the page number centered between them. The buttons move the
 * shared page index within 0 to totalPages - 1. Each render recomputes whether each button is
 * active from that index. mouseClicked passes clicks on to the buttons, since they are not added
 * to the screen on their own.
 */
package net.elrerel.emijeicompat.emi.widget;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TagNavigationWidget extends Widget {

    private final int x, y, width, height;
    private final int[] currentPage;
    private final int totalPages;

    private final Button leftBtn;
    private final Button rightBtn;

    public TagNavigationWidget(int x, int y, int width, int height, int[] currentPage, int totalPages) {
        this.x           = x;
        this.y           = y;
        // Bounds and centering use a width of 30, the same as the recipe's NAV_WIDTH.
        this.width       = 30;
        this.height      = height;
        this.currentPage = currentPage;
        this.totalPages  = totalPages;

        // With height 10 this gives cy = y - 5, so both buttons start at y - 1; the right button
        // sits 20px to the right, leaving a 10px gap for the number.
        final int cy  = y + height / 2 - 10;

        this.leftBtn = Button.builder(Component.empty(), b -> {
            if (currentPage[0] > 0) currentPage[0]--;
        }).bounds(x, cy + 4, 10, 10).build();

        this.rightBtn = Button.builder(Component.empty(), b -> {
            if (currentPage[0] < totalPages - 1) currentPage[0]++;
        }).bounds(x + 20, cy + 4, 10, 10).build();
    }

    @Override
    public Bounds getBounds() {
        return new Bounds(x, y, width, height);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        Font font = Minecraft.getInstance().font;

        int page        = currentPage[0];
        // Active state is recomputed every frame from the shared index, so each arrow greys out at
        // its end of the range.
        leftBtn.active  = page > 0;
        rightBtn.active = page < totalPages - 1;

        leftBtn.render(gfx, mouseX, mouseY, delta);
        rightBtn.render(gfx, mouseX, mouseY, delta);

        // Scale down symbols: ~7px tall (0.7 * 10)
        drawScaledText(gfx, "\u25C0", leftBtn.getX() + 3, leftBtn.getY() + 3, 0.7f, 0xFFFFFF);
        drawScaledText(gfx, "\u25B6", rightBtn.getX() + 3, rightBtn.getY() + 3, 0.7f, 0xFFFFFF);

        // Page number centered between buttons
        String label  = String.valueOf(page + 1);
        int    labelW = font.width(label);
        int cx = x + width  / 2;
        int cy = y + height / 2;
        gfx.drawString(font, label, cx - labelW / 2, cy - 4, 0xFFFFFF, true);
    }

    /**
     * Coordinates are divided by the scale so that the text lands at the given position after
     * scaling; the push and pop keep the scale from affecting later drawing.
     */
    private void drawScaledText(GuiGraphics gfx, String text, int x, int y, float scale, int color) {
        Font font = Minecraft.getInstance().font;
        gfx.pose().pushPose();
        gfx.pose().scale(scale, scale, 1f);
        gfx.drawString(font, text, (int)(x / scale), (int)(y / scale), color, false);
        gfx.pose().popPose();
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // The first button that handles the click consumes it.
        if (leftBtn.mouseClicked(mouseX, mouseY, button))  return true;
        if (rightBtn.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }
}
