/*
 * Draws a tag id as wrapped title-case lines and shows the raw "#namespace:path" tooltip on hover.
 * The static formatTag is also used by the recipe to precompute the label height, so both callers
 * must pass the same width and reserved space. The first line can leave room at its right end for
 * another widget, and hovering there shows no tooltip.
 */
package net.elrerel.emijeicompat.emi.widget;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class TagLabelWidget extends Widget {
    /**
     * Line height, also used by the recipe for its own layout.
     */
    public static final int LINE_H = 10;

    private final int x, y, maxWidth, color, totalHeight, firstLineSpace;
    private final List<String> lines;
    private final String originalTag;

    public TagLabelWidget(TagKey<?> tagKey, int x, int y, int maxWidth, int firstLineSpace, int color) {
        this.x = x; this.y = y; this.maxWidth = maxWidth; this.color = color;
        this.originalTag = "#" + tagKey.location();
        this.lines = formatTag(tagKey.location(), maxWidth, firstLineSpace);
        // Height is never less than one line.
        this.totalHeight = Math.max(LINE_H, lines.size() * LINE_H);
        this.firstLineSpace = firstLineSpace;
    }

    @Override public Bounds getBounds() { return new Bounds(x, y, maxWidth, totalHeight); }
    public int getTotalHeight() { return totalHeight; }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        Font font = Minecraft.getInstance().font;
        for (int i = 0; i < lines.size(); i++) {
            gfx.drawString(font, lines.get(i), x, y + i * LINE_H, color, true);
        }
        if (mouseX >= x && mouseX < x + maxWidth && mouseY >= y && mouseY < y + totalHeight) {
            // Hovering over the reserved right end of the first line shows no tooltip, leaving
            // that spot to the widget drawn there.
            if (mouseX >= x + maxWidth - firstLineSpace && mouseY <= y + LINE_H) return;
            gfx.renderTooltip(font, List.of(Component.literal(originalTag)), Optional.empty(), mouseX, mouseY);
        }
    }

    /** Formats the tag path as wrapped title-case lines, e.g. "logs/oak_logs" as ["Logs: Oak Logs"]. */
    public static List<String> formatTag(ResourceLocation loc, int maxPx, int firstLineSpace) {
        Font font = Minecraft.getInstance().font;
        // The namespace is dropped; each path segment becomes capitalized words with the rest
        // lowercased, and segments are joined with ": ".
        String formatted = Arrays.stream(loc.getPath().split("/"))
                .map(seg -> Arrays.stream(seg.split("_"))
                        .map(w -> w.isEmpty() ? "" : Character.toUpperCase(w.charAt(0)) + w.substring(1).toLowerCase())
                        .collect(Collectors.joining(" ")))
                .collect(Collectors.joining(": "));
        return wordWrap(font, formatted, maxPx, firstLineSpace);
    }

    /**
     * Greedy word wrap. Only the first line is narrowed by firstLineSpace. A word wider than maxPx
     * is cut to fit with an ellipsis on its own line. If no line results, e.g. for empty text, the
     * text itself is returned as one line.
     */
    private static List<String> wordWrap(Font font, String text, int maxPx, int firstLineSpace) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            String candidate = current.isEmpty() ? word : current + " " + word;
            // Check against maxPx - firstLineSpace until the first line has been stored, and
            // against maxPx after that.
            if (font.width(candidate) <= (lines.size() == 0 ? maxPx - firstLineSpace : maxPx)) {
                current = new StringBuilder(candidate);
            } else {
                if (!current.isEmpty()) lines.add(current.toString());
                if (font.width(word) > maxPx) {
                    String trimmed = word;
                    while (!trimmed.isEmpty() && font.width(trimmed + "…") > maxPx)
                        trimmed = trimmed.substring(0, trimmed.length() - 1);
                    lines.add(trimmed + "…");
                    current = new StringBuilder();
                } else {
                    current = new StringBuilder(word);
                }
            }
        }
        if (!current.isEmpty()) lines.add(current.toString());
        return lines.isEmpty() ? List.of(text) : lines;
    }
}
