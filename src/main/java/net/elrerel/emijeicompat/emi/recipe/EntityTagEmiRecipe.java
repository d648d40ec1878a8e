/*
 * Builds an EMI recipe that lists the entity types in one entity tag. Each type becomes an item
 * stack: a mapped item (with an optional custom name) or else the vanilla spawn egg. These stacks
 * fill a paged grid, and types with neither are joined into a wrapped text list below it. The
 * constructor works out all layout sizes up front. addWidgets then places the label, grid slots,
 * text and navigation widgets, which all share the currentPage array, so one page change updates
 * the slots and the text together.
 */
package net.elrerel.emijeicompat.emi.recipe;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.elrerel.emijeicompat.emi.category.EntityTagEmiCategory;
import net.elrerel.emijeicompat.emi.widget.PagedTextWidget;
import net.elrerel.emijeicompat.emi.widget.TagLabelWidget;
import net.elrerel.emijeicompat.emi.widget.TagNavigationWidget;
import net.elrerel.emijeicompat.recipe.EntityItemMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

import org.jetbrains.annotations.Nullable;

public class EntityTagEmiRecipe implements EmiRecipe {

    /**
     * The grid is 8 columns by 5 rows, so 40 stacks per page, while the text area shows 3 lines
     * per page.
     */
    static final int COLS         = 8;
    static final int ROWS_PER_PAGE = 5;
    static final int ITEMS_PER_PAGE = COLS * ROWS_PER_PAGE;
    static final int TEXT_LINES_PER_PAGE = 3;
    static final int SLOT_SIZE    = 18;
    static final int NAV_HEIGHT   = 12;
    static final int PADDING      = 2;
    static final int LINE_H       = TagLabelWidget.LINE_H;
    static final int DISPLAY_WIDTH = 148;

    /**
     * Width kept free at the right end of the label's first line, where the navigation widget is
     * drawn.
     */
    static final int NAV_WIDTH =  30;

    private final ResourceLocation id;
    private final TagKey<EntityType<?>> tagKey;
    private final List<EmiStack>    eggStacks;
    private final List<String>      noEggLines;
    private final int labelHeight;
    private final int displayRows;
    private final int totalPages;
    private final int displayHeight;
    private final int eggPages;
    private final int textPages;
    /**
     * Single-element array so the slot ingredients, text widget and navigation widget all read and
     * write one page index.
     */
    final int[] currentPage = {0};

    public EntityTagEmiRecipe(TagKey<EntityType<?>> tagKey, List<EntityType<?>> entities) {
        this.tagKey = tagKey;
        // Slashes in the tag path become dots, so tag minecraft:a/b gets the path
        // "/entity_tag/minecraft/a.b" under the category's namespace.
        this.id = ResourceLocation.fromNamespaceAndPath(
                EntityTagEmiCategory.ID.getNamespace(),
                "/entity_tag/" + tagKey.location().getNamespace() + "/"
                        + tagKey.location().getPath().replace('/', '.'));

        List<EmiStack>  eggs   = new ArrayList<>();
        List<String>    noEgg  = new ArrayList<>();

        for (EntityType<?> type : entities) {
            // A mapping wins over the spawn egg; the continue skips the egg lookup for mapped
            // types.
            EntityItemMappings.Entry mapping = EntityItemMappings.get(type);
            if (mapping != null) {
                ItemStack mapped = new ItemStack(mapping.item());
                if (mapping.customName() != null) {
                    mapped.set(DataComponents.CUSTOM_NAME, Component.literal(mapping.customName()));
                }
                eggs.add(EmiStack.of(mapped));
                continue;
            }
            // Fallback: vanilla spawn egg
            SpawnEggItem egg = SpawnEggItem.byId(type);
            if (egg != null) {
                eggs.add(EmiStack.of(egg));
            } else {
                noEgg.add(formatEntityName(type));
            }
        }

        this.eggStacks = eggs;

        // Build no-egg text as individual wrappable lines
        if (!noEgg.isEmpty()) {
            // The "also" prefix is added only when some stacks are shown, so the text reads as a
            // continuation of the grid.
            String alsoPrefix = eggs.isEmpty() ? "" : Component.translatable("emijeicompat.recipe.tag.also").getString();
            String allText = alsoPrefix + String.join(", ", noEgg);
            this.noEggLines = wrapText(allText, DISPLAY_WIDTH - 2 * PADDING);
        } else {
            this.noEggLines = List.of();
        }

        boolean hasText = !noEggLines.isEmpty();
        // eggPages is at least 1 even with no stacks, and totalPages is the larger count; e.g. 41
        // stacks give 2 egg pages and 7 text lines give 3 text pages, so totalPages is 3 and the
        // grid is blank on page 3.
        this.eggPages = eggs.isEmpty() ? 1 : (int) Math.ceil(eggs.size() / (double) ITEMS_PER_PAGE);
        this.textPages = hasText ? (int) Math.ceil(noEggLines.size() / (double) TEXT_LINES_PER_PAGE) : 0;
        this.totalPages = Math.max(eggPages, textPages);

        // The label is wrapped here with the same width and reserved space that addWidgets gives
        // TagLabelWidget, so labelHeight matches the drawn label.
        int labelLines = TagLabelWidget.formatTag(tagKey.location(), DISPLAY_WIDTH - 2 * PADDING, totalPages > 1 ? NAV_WIDTH : 0).size();
        this.labelHeight = labelLines * LINE_H + PADDING;
        // With several egg pages all 5 rows are kept so the height stays fixed; otherwise only the
        // rows needed are used, e.g. 10 stacks give 2 rows.
        this.displayRows = eggPages > 1 ? ROWS_PER_PAGE
                : eggs.isEmpty() ? 0 : (int) Math.ceil(eggs.size() / (double) COLS);
        // The text area always reserves a full 3 lines, even when fewer are wrapped, so the height
        // does not change between pages.
        this.displayHeight = labelHeight + displayRows * SLOT_SIZE + (totalPages > 1 ? NAV_HEIGHT : 0)
                + (hasText ? TEXT_LINES_PER_PAGE * LINE_H + PADDING : 0)
                + PADDING;
    }

    @Override public EmiRecipeCategory getCategory() { return EntityTagEmiCategory.CATEGORY; }
    @Nullable @Override public ResourceLocation getId() { return id; }

    @Override public List<EmiIngredient> getInputs() { return List.of(EmiIngredient.of(eggStacks)); }
    @Override public List<EmiStack> getOutputs() { return eggStacks; }

    @Override public int getDisplayWidth()  { return DISPLAY_WIDTH; }
    @Override public int getDisplayHeight() { return displayHeight; }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        widgets.add(new TagLabelWidget(tagKey, PADDING, PADDING,
                DISPLAY_WIDTH - 2 * PADDING, totalPages > 1 ? NAV_WIDTH : 0,
                0xFFAA00));

        // With no entities at all, only the label and an empty message are shown.
        if (eggStacks.isEmpty() && noEggLines.isEmpty()) {
            widgets.addText(Component.translatable("emijeicompat.recipe.tag.empty"), PADDING, labelHeight + PADDING, 0xAAAAAA, false);
            return;
        }

        // Egg slots
        int slotsPerPage = displayRows * COLS;
        // Slots are created once per grid position; each PagedIngredient picks its stack from the
        // current page when drawn.
        for (int i = 0; i < slotsPerPage; i++) {
            int col = i % COLS, row = i / COLS;
            widgets.addSlot(new PagedIngredient(eggStacks, i, slotsPerPage, currentPage),
                    PADDING + col * SLOT_SIZE, labelHeight + row * SLOT_SIZE)
                .recipeContext(this);
        }

        // Text + nav
        int afterGrid = labelHeight + displayRows * SLOT_SIZE;
        if (!noEggLines.isEmpty()) {
            widgets.add(new PagedTextWidget(PADDING, afterGrid + PADDING,
                    DISPLAY_WIDTH - 2 * PADDING, noEggLines, TEXT_LINES_PER_PAGE, currentPage,
                    0x888888, LINE_H));
        }
        // Navigation appears only with more than one page and sits at the top right, in the space
        // the label left free.
        if (totalPages > 1) {
            widgets.add(new TagNavigationWidget(
                    DISPLAY_WIDTH - NAV_WIDTH - PADDING, PADDING,
                    NAV_WIDTH, LINE_H, currentPage, totalPages));
        }
    }

    /**
     * Splits after each ", " so the separator stays with the name before it, then fills lines
     * greedily up to maxPx. A single name wider than a line is cut and ends with an ellipsis on
     * its own line. Trailing spaces are stripped from each line.
     */
    private static List<String> wrapText(String text, int maxPx) {
        Font font = Minecraft.getInstance().font;
        List<String> lines = new ArrayList<>();
        String[] tokens = text.split("(?<=, )");
        StringBuilder cur = new StringBuilder();
        for (String token : tokens) {
            String next = cur + token;
            if (font.width(next) <= maxPx) {
                cur.append(token);
            } else {
                if (!cur.isEmpty()) { lines.add(cur.toString().stripTrailing()); cur = new StringBuilder(); }
                if (font.width(token.stripTrailing()) > maxPx) {
                    String t = token.stripTrailing();
                    while (!t.isEmpty() && font.width(t + "…") > maxPx) t = t.substring(0, t.length() - 1);
                    lines.add(t + "…");
                } else {
                    cur.append(token);
                }
            }
        }
        if (!cur.isEmpty()) lines.add(cur.toString().stripTrailing());
        return lines;
    }

    /**
     * When the translation returns the key itself, a name is built from the key's last segment
     * instead, e.g. "entity.mod.giant_crab" becomes "Giant Crab".
     */
    private static String formatEntityName(EntityType<?> type) {
        Component desc = type.getDescription();
        String text = desc.getString();
        if (text.equals(type.getDescriptionId())) {
            String key = type.getDescriptionId();
            int lastDot = key.lastIndexOf('.');
            if (lastDot >= 0) key = key.substring(lastDot + 1);
            key = key.replace('_', ' ');
            StringBuilder result = new StringBuilder();
            for (String word : key.split(" ")) {
                if (!word.isEmpty())
                    result.append(Character.toUpperCase(word.charAt(0)))
                            .append(word.substring(1)).append(' ');
            }
            return result.toString().trim();
        }
        return text;
    }
}
