// Stands in for Minecraft's renderer: writes each draw call as one line to a print stream.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {

    private final PrintStream out;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // The shadow flag is ignored here; Minecraft draws a drop shadow when it is true.
        out.printf("text \"%s\" at %d,%d colour %06x%n", text, pose.apply(x), pose.apply(y), color & 0xFFFFFF);
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        out.printf("item %s \"%s\" at %d,%d%n", BuiltInRegistries.ITEM.getKey(stack.getItem()),
                stack.getHoverName().getString(), pose.apply(x), pose.apply(y));
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height) {
        out.printf("texture %s at %d,%d size %dx%d%n", texture, pose.apply(x), pose.apply(y), width, height);
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        // The image is ignored, where Minecraft draws it as part of the tooltip.
        out.printf("tooltip at %d,%d: %s%n", x, y, lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}
