// Stand-in for Minecraft's vanilla blocks: the ones the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block STONE = register("stone");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block REDSTONE_BLOCK = register("redstone_block");

    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        // Only the id is set, while the game's copies of these blocks also have hardness and other
        // properties.
        return Registry.register(BuiltInRegistries.BLOCK, key,
                new Block(new BlockBehaviour.Properties().setId(key)));
    }
}
