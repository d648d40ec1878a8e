/*
 * Draws a window of already-wrapped text lines, linesPerPage at a time, chosen by the page index
 * it shares with the navigation widget.
 */
package net.elrerel.emijeicompat.emi.widget;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class PagedTextWidget extends Widget {

    private final int x, y, width;
    private final List<String> allLines;
    private final int linesPerPage;
    private final int[] currentPage;
    private final int color;
    private final int lineH;

    public PagedTextWidget(int x, int y, int width, List<String> allLines,
                           int linesPerPage, int[] currentPage, int color, int lineH) {
        this.x           = x;
        this.y           = y;
        this.width       = width;
        this.allLines    = allLines;
        this.linesPerPage = linesPerPage;
        this.currentPage = currentPage;
        this.color       = color;
        this.lineH       = lineH;
    }

    @Override
    public Bounds getBounds() {
        // Bounds always cover a full page of lines, even when the current page has fewer.
        return new Bounds(x, y, width, linesPerPage * lineH);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        Font font = Minecraft.getInstance().font;
        int start = currentPage[0] * linesPerPage;
        for (int i = 0; i < linesPerPage; i++) {
            int idx = start + i;
            if (idx >= allLines.size()) break;
            gfx.drawString(font, allLines.get(idx), x, y + i * lineH, color, false);
        }
    }
}
