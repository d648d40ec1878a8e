// Plays the game's, NeoForge's and EMI's part: loads the mod, registers vanilla content, starts a server over the
// packs' data, reloads the client's resources and opens EMI, printing what EMI would show.
package net.elrerel.emijeicompat.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.api.widget.WidgetHolder;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.elrerel.emijeicompat.JEMIMod;
import net.elrerel.emijeicompat.JEMIModClient;
import net.elrerel.emijeicompat.emi.JeiEmiPlugin;
import net.elrerel.emijeicompat.emi.widget.TagNavigationWidget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {

    private static final List<String> COLOURS = List.of("white", "orange", "magenta", "light_blue", "yellow", "lime",
            "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black");

    /**
     * @param args pack folders, each holding data/ and/or assets/; a later pack wins
     */
    public static void main(String[] args) throws Exception {
        IEventBus modBus = loadMod();
        registerContent();
        List<Path> packs = packs(args);
        startServer(new ResourceManager("data", packs));
        reloadClient(modBus, new ResourceManager("assets", packs));
        openEmi(System.out);
    }

    /**
     * The mod's own resources, folder or jar, then the given pack folders.
     */
    public static List<Path> packs(String... folders) throws Exception {
        List<Path> packs = new ArrayList<>();
        Path modResources = Path.of(JEMIMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        packs.add(Files.isDirectory(modResources) ? modResources : FileSystems.newFileSystem(modResources).getPath("/"));
        for (String folder : folders) packs.add(Path.of(folder));
        return packs;
    }

    /**
     * Constructs the mod as NeoForge does on the physical client, registers its subscriber on the bus that its
     * annotation names, then posts the loading events on the mod bus.
     */
    public static IEventBus loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new JEMIMod(modBus, container);
        new JEMIModClient(container);
        EventBusSubscriber subscriber = JEMIModClient.class.getAnnotation(EventBusSubscriber.class);
        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(JEMIModClient.class);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        return modBus;
    }

    /**
     * Registers the vanilla content that the sample pack uses, and one modded block and entity.
     */
    public static void registerContent() {
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("air"), Items.AIR);
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("name_tag"), Items.NAME_TAG);
        for (String item : List.of("water_bucket", "lava_bucket", "iron_sword", "iron_ingot", "potion", "nether_wart",
                "blaze_powder", "oak_boat")) {
            BuiltInRegistries.ITEM.register(ResourceLocation.parse(item), new Item());
        }
        List<String> blocksWithItems = new ArrayList<>(List.of("stone", "oak_log", "birch_log", "sand"));
        for (String colour : COLOURS) {
            for (String kind : List.of("_wool", "_concrete", "_terracotta")) blocksWithItems.add(colour + kind);
        }
        for (String block : blocksWithItems) {
            Item.BY_BLOCK.put(BuiltInRegistries.BLOCK.register(ResourceLocation.parse(block), new Block()),
                    BuiltInRegistries.ITEM.register(ResourceLocation.parse(block), new Item()));
        }
        for (String block : List.of("air", "water", "lava", "fire", "mymod:glowing_moss")) {
            BuiltInRegistries.BLOCK.register(ResourceLocation.parse(block), new Block());
        }
        for (String entity : List.of("pig", "cow", "zombie")) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse(entity), new EntityType<>());
            BuiltInRegistries.ITEM.register(ResourceLocation.parse(entity + "_spawn_egg"), new SpawnEggItem(type));
        }
        for (String entity : List.of("lightning_bolt", "boat", "mod:fire_golem")) {
            BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse(entity), new EntityType<>());
        }
    }

    /**
     * Binds the tags and decodes the recipes of the data, posts ServerStartingEvent, then sends every recipe to
     * the client through its serializer's stream codec and gives the client a level holding what arrived.
     */
    public static void startServer(ResourceManager data) {
        bindTags(BuiltInRegistries.BLOCK, data, "tags/block");
        bindTags(BuiltInRegistries.ENTITY_TYPE, data, "tags/entity_type");
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        data.listResources("recipe", file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
                    file.getPath().substring("recipe/".length(), file.getPath().length() - ".json".length()));
            try {
                JsonObject json = read(resource).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                recipes.add(new RecipeHolder<>(id, serializer.codec().decode(json)));
            } catch (RuntimeException e) {
                System.out.println("Couldn't parse recipe " + id + ": " + e);
            }
        });
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        List<RecipeHolder<?>> arrived = new ArrayList<>();
        for (RecipeHolder<?> recipe : recipes) arrived.add(send(recipe));
        Minecraft.getInstance().level = new Level(new RecipeManager(arrived));
    }

    /**
     * Loads the language, collects the mod's reload listeners and runs them, as a client resource reload does.
     */
    public static void reloadClient(IEventBus modBus, ResourceManager assets) {
        Language.loadFrom(assets);
        RegisterClientReloadListenersEvent event = modBus.post(new RegisterClientReloadListenersEvent());
        for (PreparableReloadListener listener : event.getListeners()) {
            listener.reload(CompletableFuture::completedFuture, assets, null, null, Runnable::run, Runnable::run).join();
        }
    }

    /**
     * Registers the EMI plugin and prints its categories and recipes, then draws each recipe with the mouse on its
     * top-left corner, turning its pages with the next-page button up to the last.
     */
    public static EmiRegistry openEmi(PrintStream out) {
        EmiRegistry registry = new EmiRegistry();
        new JeiEmiPlugin().register(registry);
        for (EmiRecipeCategory category : registry.getCategories()) {
            out.println("category " + category.getId() + " \"" + category.getName().getString() + "\"");
        }
        for (EmiRecipe recipe : registry.getRecipes()) {
            out.printf("recipe %s in %s, %dx%d, inputs [%s], outputs [%s]%n", recipe.getId(), recipe.getCategory().getId(),
                    recipe.getDisplayWidth(), recipe.getDisplayHeight(), joined(ids(recipe.getInputs())), joined(ids(recipe.getOutputs())));
            drawPages(recipe, out);
        }
        return registry;
    }

    /**
     * Draws the recipe's widgets with the mouse on its top-left corner, then, while it has a next page, clicks the
     * next-page button and draws again.
     */
    public static void drawPages(EmiRecipe recipe, PrintStream out) {
        GuiGraphics draw = new GuiGraphics(out);
        WidgetHolder widgets = new WidgetHolder();
        recipe.addWidgets(widgets);
        // The next-page button is the right third of the navigation. A recipe without navigation gets
        // bounds off the display, where no click lands.
        Bounds navigation = widgets.getWidgets().stream().filter(widget -> widget instanceof TagNavigationWidget)
                .map(Widget::getBounds).findFirst().orElse(new Bounds(-100, -100, 0, 0));
        int page = 1;
        do {
            out.println("page " + page++);
            widgets.render(draw, 2, 2, 0);
        } while (widgets.mouseClicked(navigation.x() + navigation.width() - 5, navigation.y() + 4, 0));
    }

    /**
     * Binds data/<namespace>/<directory>/*.json, each {"values": [ids]}; ids the game lacks are left out.
     */
    private static <T> void bindTags(Registry<T> registry, ResourceManager data, String directory) {
        Map<TagKey<T>, List<T>> tags = new LinkedHashMap<>();
        data.listResources(directory, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            List<T> members = new ArrayList<>();
            for (JsonElement value : read(resource).getAsJsonObject().getAsJsonArray("values")) {
                ResourceLocation id = ResourceLocation.parse(value.getAsString());
                if (registry.containsKey(id)) members.add(registry.get(id));
            }
            String path = file.getPath();
            tags.put(new TagKey<>(ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()))), members);
        });
        registry.bindTags(tags);
    }

    /**
     * Writes the recipe with its serializer's stream codec and reads it back, as it crosses from server to client.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> RecipeHolder<T> send(RecipeHolder<T> recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.value().getSerializer();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        serializer.streamCodec().encode(buffer, recipe.value());
        return new RecipeHolder<>(recipe.id(), serializer.streamCodec().decode(buffer));
    }

    /**
     * The item ids of each ingredient.
     */
    public static List<List<String>> ids(List<? extends EmiIngredient> ingredients) {
        return ingredients.stream().map(ingredient -> ingredient.getEmiStacks().stream()
                .map(stack -> String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItemStack().getItem()))).toList()).toList();
    }

    /**
     * Alternatives joined by |, ingredients by a comma.
     */
    private static String joined(List<List<String>> ids) {
        return ids.stream().map(alternatives -> String.join("|", alternatives)).collect(Collectors.joining(", "));
    }

    private static JsonElement read(Resource resource) {
        try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
