// Stand-in for Minecraft's creative tab: title, icon, and a list built from displayItems and Fabric's modify-output listeners.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTab {
    private Component title;
    private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator generator = (parameters, output) -> { };

    public static Builder builder(Row row, int column) {
        // The row and column are ignored here, while Minecraft's builder keeps them as the tab's
        // position.
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    public List<ItemStack> getDisplayItems(ResourceKey<CreativeModeTab> key) {
        // Builds a fresh list on every call, where Minecraft fills the tab's contents once and
        // returns them.
        List<ItemStack> items = new ArrayList<>();
        Output output = item -> items.add(new ItemStack(item));
        generator.accept(new ItemDisplayParameters(), output);
        CreativeModeTabEvents.modifyOutputEvent(key).handlers.forEach(l -> l.modifyOutput(output));
        return items;
    }

    public enum Row {
        TOP, BOTTOM
    }

    public record ItemDisplayParameters() {
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(Item item);
    }

    public static final class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder title(Component title) {
            tab.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            tab.generator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return tab;
        }
    }
}
