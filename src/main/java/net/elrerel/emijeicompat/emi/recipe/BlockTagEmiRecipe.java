package net.elrerel.emijeicompat.emi.recipe;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.elrerel.emijeicompat.emi.category.BlockTagEmiCategory;
import net.elrerel.emijeicompat.emi.widget.PagedTextWidget;
import net.elrerel.emijeicompat.emi.widget.TagLabelWidget;
import net.elrerel.emijeicompat.emi.widget.TagNavigationWidget;
import net.elrerel.emijeicompat.recipe.BlockItemMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * EMI recipe wrapper that displays the members of a block tag: tag name header at top,
 * a paged slot grid, and page navigation at the top right when there is more than one page.
 *
 * <p>Blocks with a custom item mapping (via {@link BlockItemMappings}) show the mapped
 * item; others show their regular block item. Blocks without any item representation
 * are listed as names in a paged text section below the grid.</p>
 */
public class BlockTagEmiRecipe implements EmiRecipe {

    /**
     * An 8 × 5 grid gives 40 slots per page.
     */
    static final int COLS = 8;
    static final int ROWS_PER_PAGE = 5;
    static final int ITEMS_PER_PAGE = COLS * ROWS_PER_PAGE; // 40
    static final int TEXT_LINES_PER_PAGE = 3;
    static final int SLOT_SIZE = 18;
    static final int NAV_HEIGHT = 12;
    static final int PADDING = 2;
    static final int LINE_H = TagLabelWidget.LINE_H;
    static final int DISPLAY_WIDTH = PADDING + COLS * SLOT_SIZE + PADDING; // 2 + 144 + 2 = 148
    static final int NAV_WIDTH = 30;

    private final ResourceLocation id;
    private final TagKey<Block> tagKey;
    private final List<EmiStack> allStacks;
    private final List<String> noItemLines;
    private final int labelHeight;
    private final int displayRows;
    private final int totalPages;
    private final int slotPages;
    private final int textPages;
    private final int displayHeight;
    // Array wrapper so inner widget classes can mutate per-recipe page state
    final int[] currentPage = {0};

    public BlockTagEmiRecipe(TagKey<Block> tagKey, List<Block> blocks) {
        this.tagKey = tagKey;
        // Tag minecraft:mineable/pickaxe gives emijeicompat:/block_tag/minecraft/mineable.pickaxe,
        // so the tag path becomes one dotted segment.
        this.id = ResourceLocation.fromNamespaceAndPath(
                BlockTagEmiCategory.ID.getNamespace(),
                "/block_tag/" + tagKey.location().getNamespace() + "/"
                        + tagKey.location().getPath().replace('/', '.')
        );

        // Resolve each block to an item stack
        List<EmiStack> stacks = new ArrayList<>();
        List<String> noItem = new ArrayList<>();
        for (Block b : blocks) {
            // A custom mapping takes priority over the block's own item. Its customName becomes
            // the stack's CUSTOM_NAME.
            var mapping = BlockItemMappings.get(b);
            if (mapping != null) {
                ItemStack mapped = new ItemStack(mapping.item());
                if (mapping.customName() != null) {
                    mapped.set(DataComponents.CUSTOM_NAME,
                            Component.literal(mapping.customName()));
                }
                stacks.add(EmiStack.of(mapped));
            } else {
                ItemStack is = new ItemStack(b.asItem());
                // Blocks with no item form are listed by name in the text section instead of the
                // grid.
                if (!is.isEmpty() && b.asItem() != Items.AIR) {
                    stacks.add(EmiStack.of(is));
                } else {
                    noItem.add(formatBlockName(b));
                }
            }
        }
        this.allStacks = stacks;

        // Build pre-wrapped text lines for blocks without items
        if (!noItem.isEmpty()) {
            // The "also" prefix is used only when grid slots appear above the text. A text-only
            // tag starts directly with the names.
            String prefix = stacks.isEmpty() ? "" :
                    Component.translatable("emijeicompat.recipe.tag.also").getString();
            String joined = prefix + String.join(", ", noItem);
            // Wraps to 148 − 4 = 144 px.
            noItemLines = wrapText(joined, DISPLAY_WIDTH - 2 * PADDING);
        } else {
            noItemLines = List.of();
        }

        // Compute dimensions
        boolean hasText = !noItemLines.isEmpty();
        // At least one slot page even with no stacks. 40 stacks give 1 page and 41 give 2.
        this.slotPages = stacks.isEmpty() ? 1 : (int) Math.ceil((double) stacks.size() / ITEMS_PER_PAGE);
        // 7 wrapped lines at 3 per page give 3 pages.
        this.textPages = hasText ? (int) Math.ceil((double) noItemLines.size() / TEXT_LINES_PER_PAGE) : 0;
        // The grid and the text page together on one counter, so the longer section sets the page
        // count.
        this.totalPages = Math.max(slotPages, textPages);
        // With several pages the label reserves NAV_WIDTH on its right, where the navigation widget
        // is drawn.
        int labelLines = TagLabelWidget.formatTag(tagKey.location(), DISPLAY_WIDTH - 2 * PADDING, totalPages > 1 ? NAV_WIDTH : 0).size();
        this.labelHeight = labelLines * LINE_H + PADDING;
        // With several pages the grid stays at 5 rows so the height does not change from page to
        // page. A single page shrinks to fit, e.g. 9 stacks take 2 rows.
        this.displayRows = slotPages > 1 ? ROWS_PER_PAGE :
                (stacks.isEmpty() ? 0 : (int) Math.ceil((double) stacks.size() / COLS));
        // One label line, 9 stacks and no text give 12 + 36 + 0 + 0 + 2 = 50.
        this.displayHeight = labelHeight + displayRows * SLOT_SIZE
                + (totalPages > 1 ? NAV_HEIGHT : 0)
                + (hasText ? TEXT_LINES_PER_PAGE * LINE_H + PADDING : 0)
                + PADDING;
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return BlockTagEmiCategory.CATEGORY;
    }

    @Override
    public @Nullable ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        // The whole tag is one input, and each member is an output, so looking up any member finds
        // this recipe.
        return List.of(EmiIngredient.of(allStacks));
    }

    @Override
    public List<EmiStack> getOutputs() {
        return allStacks;
    }

    @Override
    public int getDisplayWidth() {
        return DISPLAY_WIDTH;
    }

    @Override
    public int getDisplayHeight() {
        return displayHeight;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // Tag label at top
        widgets.add(new TagLabelWidget(tagKey, PADDING, PADDING,
                DISPLAY_WIDTH - 2 * PADDING, totalPages > 1 ? NAV_WIDTH : 0, 0x55FFFF));

        // Both lists are empty only when the block list passed in was empty.
        if (allStacks.isEmpty() && noItemLines.isEmpty()) {
            widgets.addText(Component.translatable("emijeicompat.recipe.tag.empty"),
                    PADDING, labelHeight + PADDING, 0xAAAAAA, false);
            return;
        }

        // Slots grid with paging
        int slotsPerPage = displayRows * COLS;
        // Each slot receives its index and the shared currentPage array, so turning the page
        // changes slot contents without rebuilding widgets.
        for (int i = 0; i < slotsPerPage; i++) {
            int col = i % COLS;
            int row = i / COLS;
            widgets.addSlot(new PagedIngredient(allStacks, i, slotsPerPage, currentPage),
                    PADDING + col * SLOT_SIZE, labelHeight + row * SLOT_SIZE)
                    .recipeContext(this);
        }

        // Names of blocks without items (only when some blocks lack items)
        int afterGrid = labelHeight + (displayRows * SLOT_SIZE);
        // The text starts just below the grid, on the same page counter.
        if (!noItemLines.isEmpty()) {
            widgets.add(new PagedTextWidget(PADDING, afterGrid + PADDING,
                    DISPLAY_WIDTH - 2 * PADDING, noItemLines, TEXT_LINES_PER_PAGE,
                    currentPage, 0x888888, LINE_H));
        }

        // Page navigation at the top right
        if (totalPages > 1) {
            // Placed in the top-right area that the label leaves free.
            widgets.add(new TagNavigationWidget(
                    DISPLAY_WIDTH - PADDING - NAV_WIDTH, PADDING, NAV_WIDTH, LINE_H,
                    currentPage, totalPages));
        }
    }

    /**
     * Wraps text to fit within maxPx pixels, preferring to break after ", " separators.
     * Truncates tokens that are too wide for a fresh line.
     */
    private static List<String> wrapText(String text, int maxPx) {
        Font font = Minecraft.getInstance().font;
        List<String> lines = new ArrayList<>();
        // The lookbehind keeps ", " at the end of each token, e.g. "A, B" becomes ["A, ", "B"].
        String[] tokens = text.split("(?<=, )");
        StringBuilder current = new StringBuilder();
        for (String token : tokens) {
            String candidate = current.toString() + token;
            if (font.width(candidate) <= maxPx) {
                current.append(token);
            } else {
                if (!current.isEmpty()) {
                    // Removes the trailing space of a ", " separator at a line break. The comma
                    // stays.
                    lines.add(current.toString().stripTrailing());
                    current = new StringBuilder();
                }
                // A token too wide for a line of its own is cut one character at a time until it
                // fits with an ellipsis. If nothing fits, the line is only the ellipsis.
                if (font.width(token.stripTrailing()) > maxPx) {
                    String t = token.stripTrailing();
                    while (!t.isEmpty() && font.width(t + "\u2026") > maxPx) {
                        t = t.substring(0, t.length() - 1);
                    }
                    lines.add(t + "\u2026");
                } else {
                    current.append(token);
                }
            }
        }
        if (!current.isEmpty()) {
            lines.add(current.toString().stripTrailing());
        }
        return lines;
    }

    /**
     * Formats a block's display name for the text section. Uses {@link Block#getName()}
     * when it is translated; if the translation fell back to the raw key, the last key
     * segment is turned into a title-cased name.
     */
    private static String formatBlockName(Block block) {
        Component name = block.getName();
        String text = name.getString();
        // If the translation already gave a proper name (not the raw key), use it.
        if (!text.equals(block.getDescriptionId())) {
            return text;
        }
        // Fallback: keep the part after the last dot, replace underscores with spaces, title-case.
        String key = block.getDescriptionId();
        // For example, "block.mymod.glowing_moss" becomes "Glowing Moss".
        int lastDot = key.lastIndexOf('.');
        if (lastDot >= 0) {
            key = key.substring(lastDot + 1);
        }
        key = key.replace('_', ' ');
        StringBuilder result = new StringBuilder();
        for (String word : key.split(" ")) {
            if (!word.isEmpty()) {
                result.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1)).append(' ');
            }
        }
        return result.toString().trim();
    }
}
