// Stands in for EMI: one or more stacks that a recipe slot accepts; amounts and chances are not stood in for.
package dev.emi.emi.api.stack;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.crafting.Ingredient;

@FunctionalInterface
public interface EmiIngredient {

    List<EmiStack> getEmiStacks();

    default EmiIngredient copy() { return this; }

    default long getAmount() { return 1; }

    default EmiIngredient setAmount(long amount) { return this; }

    default float getChance() { return 1; }

    default EmiIngredient setChance(float chance) { return this; }

    /**
     * Draws the first stack, where EMI would cycle through them.
     */
    default void render(GuiGraphics draw, int x, int y, float delta, int flags) {
        getEmiStacks().get(0).render(draw, x, y, delta, flags);
    }

    default List<ClientTooltipComponent> getTooltip() { return getEmiStacks().get(0).getTooltip(); }

    static EmiIngredient of(List<? extends EmiIngredient> list) {
        List<EmiStack> stacks = list.stream().flatMap(ingredient -> ingredient.getEmiStacks().stream()).toList();
        return stacks.isEmpty() ? EmiStack.EMPTY : () -> stacks;
    }

    static EmiIngredient of(Ingredient ingredient) {
        return of(Arrays.stream(ingredient.getItems()).map(EmiStack::of).toList());
    }
}
