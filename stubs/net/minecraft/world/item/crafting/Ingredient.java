// Stands in for Minecraft: the items a recipe input accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class Ingredient {

    /**
     * Reads {"item": id}, {"tag": id} or a list of them; an unknown item is an error.
     */
    public static final Codec<Ingredient> CODEC = json -> new Ingredient(values(json).toArray(ItemStack[]::new));

    /**
     * Writes the number of items, then each item as a stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buffer) {
            ItemStack[] items = new ItemStack[buffer.readInt()];
            for (int i = 0; i < items.length; i++) items[i] = ItemStack.STREAM_CODEC.decode(buffer);
            return new Ingredient(items);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Ingredient ingredient) {
            buffer.writeInt(ingredient.items.length);
            for (ItemStack item : ingredient.items) ItemStack.STREAM_CODEC.encode(buffer, item);
        }
    };

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public ItemStack[] getItems() { return items; }

    private static Stream<ItemStack> values(JsonElement json) {
        if (json.isJsonArray()) return json.getAsJsonArray().asList().stream().flatMap(Ingredient::values);
        JsonObject object = json.getAsJsonObject();
        if (object.has("tag")) {
            TagKey<net.minecraft.world.item.Item> tag = new TagKey<>(ResourceLocation.parse(object.get("tag").getAsString()));
            // Tag items are looked up once, at decode time, whereas Minecraft keeps the tag and
            // resolves its items when getItems is first called.
            return BuiltInRegistries.ITEM.getTag(tag).stream().flatMap(HolderSet.Named::stream)
                    .map(holder -> new ItemStack(holder.value()));
        }
        return Stream.of(new ItemStack(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").decode(object)));
    }
}
