/*
 * Checks formatTag: it drops the namespace, title-cases the path, turns a slash into ": " and
 * wraps the result to the given width, 144 or 60. A word too long for its line is cut with an
 * ellipsis, so Unbreakable becomes Unbreakab….
 */
package net.elrerel.emijeicompat.emi.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class TagLabelWidgetTest {

    @Test
    void formatTagTitleCasesThePathAndWrapsItKeepingTheFirstLineFreeForTheButtons() {
        assertEquals(List.of("Mineable: Pickaxe"), TagLabelWidget.formatTag(ResourceLocation.parse("mineable/pickaxe"), 144, 30));
        assertEquals(List.of("Logs: Very Long", "Stripped Oak Logs"),
                TagLabelWidget.formatTag(ResourceLocation.parse("test:logs/very_long_stripped_oak_logs"), 144, 30));
        assertEquals(List.of("Unbreakab…", "Things"), TagLabelWidget.formatTag(ResourceLocation.parse("unbreakable_things"), 60, 0));
    }
}
