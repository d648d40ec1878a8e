// Stands in for EMI: a texture a recipe draws.
package dev.emi.emi.api.render;

import net.minecraft.resources.ResourceLocation;

public record EmiTexture(ResourceLocation texture, int width, int height) {

    public static final EmiTexture PLUS = new EmiTexture(ResourceLocation.parse("emi:textures/gui/plus.png"), 13, 13);
    public static final EmiTexture EMPTY_ARROW = new EmiTexture(ResourceLocation.parse("emi:textures/gui/empty_arrow.png"), 24, 17);
}
