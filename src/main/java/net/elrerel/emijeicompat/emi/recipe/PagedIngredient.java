/*
 * Stands for one grid position whose stack depends on the shared page index. Each draw or tooltip
 * request recomputes which entry of the full list belongs to this slot on the current page. Amount
 * and chance are only stored and returned, and play no part in choosing the stack.
 */
package net.elrerel.emijeicompat.emi.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

public class PagedIngredient implements EmiIngredient {

    private final List<EmiStack> all;
    private final int slotIndex;
    private final int slotsPerPage;
    private final int[] currentPage;
    private long  amount = 1;
    private float chance = 1.0f;

    /**
     * @param all          full list of possible outputs
     * @param slotIndex    this slot's position within a page (0 .. slotsPerPage-1)
     * @param slotsPerPage number of slots displayed simultaneously
     * @param currentPage  mutable single-element array shared with the page buttons
     */
    public PagedIngredient(List<EmiStack> all, int slotIndex, int slotsPerPage, int[] currentPage) {
        this.all          = all;
        this.slotIndex    = slotIndex;
        this.slotsPerPage = slotsPerPage;
        this.currentPage  = currentPage;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        // E.g. page 1 with 40 slots per page and slotIndex 3 gives index 43; an index past the end
        // of the list yields an empty stack.
        int global = currentPage[0] * slotsPerPage + slotIndex;
        return global < all.size() ? List.of(all.get(global)) : List.of(EmiStack.EMPTY);
    }

    private EmiStack resolved() {
        List<EmiStack> stacks = getEmiStacks();
        return stacks.isEmpty() ? EmiStack.EMPTY : stacks.get(0);
    }

    /**
     * The copy shares the same list and page array, so it follows later page changes too.
     */
    @Override public EmiIngredient copy() {
        PagedIngredient c = new PagedIngredient(all, slotIndex, slotsPerPage, currentPage);
        c.amount = amount; c.chance = chance;
        return c;
    }

    @Override public long  getAmount()                  { return amount; }
    @Override public EmiIngredient setAmount(long a)    { amount = a; return this; }
    @Override public float getChance()                  { return chance; }
    @Override public EmiIngredient setChance(float c)   { chance = c; return this; }

    /**
     * Both render and tooltip resolve the stack at call time, so they always reflect the current
     * page.
     */
    @Override public void render(GuiGraphics gfx, int x, int y, float delta, int flags) { resolved().render(gfx, x, y, delta, flags); }
    @Override public List<ClientTooltipComponent> getTooltip() { return resolved().getTooltip(); }
}
