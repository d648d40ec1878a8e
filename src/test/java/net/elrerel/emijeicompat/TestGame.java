package net.elrerel.emijeicompat;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.elrerel.emijeicompat.emi.JeiEmiPlugin;
import net.elrerel.emijeicompat.example.ExampleHost;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.IEventBus;

/**
 * The game as the example host plays it: the mod and the vanilla content are loaded once for all
 * tests, and each test loads a pack of its own.
 */
public final class TestGame {

    public static final IEventBus MOD_BUS = ExampleHost.loadMod();

    static {
        ExampleHost.registerContent();
    }

    /**
     * Writes the files (path, text, path, text, ...) into the pack, then starts the server over its
     * data and reloads the client over its assets, both after the mod's own resources.
     */
    public static void load(Path pack, String... pathsAndTexts) throws Exception {
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = pack.resolve(pathsAndTexts[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, pathsAndTexts[i + 1]);
        }
        List<Path> packs = ExampleHost.packs(pack.toString());
        ExampleHost.startServer(new ResourceManager("data", packs));
        ExampleHost.reloadClient(MOD_BUS, new ResourceManager("assets", packs));
    }

    /**
     * The recipes that the plugin adds when EMI registers it.
     */
    public static List<EmiRecipe> emiRecipes() {
        EmiRegistry registry = new EmiRegistry();
        new JeiEmiPlugin().register(registry);
        return registry.getRecipes();
    }

    /**
     * What each page draws, turned by the next-page button as the example host turns them.
     */
    public static List<String> pages(EmiRecipe recipe) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExampleHost.drawPages(recipe, new PrintStream(out, true, StandardCharsets.UTF_8));
        List<String> pages = Arrays.asList(out.toString(StandardCharsets.UTF_8).split("page \\d+\\R"));
        return pages.subList(1, pages.size());
    }

    private TestGame() {}
}
