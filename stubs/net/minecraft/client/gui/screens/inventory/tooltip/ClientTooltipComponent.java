// Stands in for Minecraft: one line of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.network.chat.Component;

public record ClientTooltipComponent(Component text) {}
