// Stands in for EMI: one item stack as EMI shows it.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A concrete class here; in EMI, EmiStack is abstract.
 */
public class EmiStack implements EmiIngredient {

    public static final EmiStack EMPTY = new EmiStack(ItemStack.EMPTY);

    private final ItemStack stack;

    private EmiStack(ItemStack stack) {
        this.stack = stack;
    }

    public static EmiStack of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new EmiStack(stack.copy()); }

    public static EmiStack of(Item item) { return of(new ItemStack(item)); }

    /**
     * Returns the held stack itself, where EMI's item stacks build a new ItemStack each call.
     */
    public ItemStack getItemStack() { return stack; }

    @Override
    public List<EmiStack> getEmiStacks() { return List.of(this); }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta, int flags) { draw.renderItem(stack, x, y); }

    @Override
    public List<ClientTooltipComponent> getTooltip() {
        return stack.isEmpty() ? List.of() : List.of(new ClientTooltipComponent(stack.getHoverName()));
    }
}
