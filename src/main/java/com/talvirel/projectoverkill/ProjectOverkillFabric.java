/*
 * Mod entry point and registry holder. Static fields register the bleeding effect, the two knives,
 * the ruby, three first-aid items, three ruby blocks with their block items and the mod's creative
 * tab as the class loads, before onInitialize runs. onInitialize then lists items in vanilla
 * creative tabs, adds the ruby ore placed feature to overworld biomes and installs the combat
 * event handlers. Other classes read these static fields to recognise the items and the effect.
 */
package com.talvirel.projectoverkill;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ProjectOverkillFabric implements ModInitializer {
    public static final String MOD_ID = "projectoverkill";

    /**
     * The key names the effect projectoverkill:bleeding; BLEEDING is the registered holder that
     * hasEffect and MobEffectInstance take.
     */
    public static final ResourceKey<MobEffect> BLEEDING_KEY = ResourceKey.create(Registries.MOB_EFFECT, id("bleeding"));
    public static final Holder.Reference<MobEffect> BLEEDING = Registry.registerForHolder(
            BuiltInRegistries.MOB_EFFECT,
            BLEEDING_KEY,
            new BleedingEffect()
    );

    /**
     * Registered under cuchillo_de_combate; the id set in the properties must match the registry
     * key, which itemKey builds the same way for both.
     */
    public static final Item RUBY_KNIFE = registerItem(
            "cuchillo_de_combate",
            new RubyKnifeItem(new Item.Properties()
                    .setId(itemKey("cuchillo_de_combate"))
                    .sword(ToolMaterial.IRON, 3.0F, -1.0F)
                    .durability(349)
                    .repairable(Items.IRON_INGOT))
    );

    public static final Item IRON_KNIFE = registerItem(
            "cuchillo_de_hierro",
            new Item(new Item.Properties()
                    .setId(itemKey("cuchillo_de_hierro"))
                    .sword(ToolMaterial.IRON, 1.0F, -1.0F)
                    .durability(250)
                    .repairable(Items.IRON_INGOT))
    );

    public static final Item RUBY = registerItem("ruby", new Item(new Item.Properties().setId(itemKey("ruby"))));

    /**
     * The three first-aid items differ in pulse count (4, 8, 10) and in their overlay message;
     * VENDAJE also has a stack size of 8.
     */
    public static final Item TIRITA = registerItem(
            "tirita",
            new FirstAidItem(new Item.Properties().setId(itemKey("tirita")), 4, "message.projectoverkill.first_aid.tirita_applied")
    );

    public static final Item VENDA = registerItem(
            "venda",
            new FirstAidItem(new Item.Properties().setId(itemKey("venda")), 8, "message.projectoverkill.first_aid.venda_applied")
    );

    public static final Item VENDAJE = registerItem(
            "vendaje",
            new FirstAidItem(new Item.Properties().setId(itemKey("vendaje")).stacksTo(8), 10, "message.projectoverkill.first_aid.vendaje_applied")
    );

    /**
     * Blocks are assigned before the block items because static fields initialise in textual
     * order, and registerBlockItem needs the block already set.
     */
    public static final Block RUBY_ORE = registerBlock(
            "ruby_ore",
            new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                    .strength(3.0F, 3.0F)
                    .requiresCorrectToolForDrops()
                    .setId(blockKey("ruby_ore")))
    );

    public static final Block DEEPSLATE_RUBY_ORE = registerBlock(
            "deepslate_ruby_ore",
            new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE)
                    .strength(4.5F, 3.0F)
                    .requiresCorrectToolForDrops()
                    .setId(blockKey("deepslate_ruby_ore")))
    );

    public static final Block RUBY_BLOCK = registerBlock(
            "ruby_block",
            new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_BLOCK)
                    .strength(5.0F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .setId(blockKey("ruby_block")))
    );

    /**
     * Each block item uses the same path as its block, so the item and the block share one id.
     */
    public static final Item RUBY_ORE_ITEM = registerBlockItem("ruby_ore", RUBY_ORE);
    public static final Item DEEPSLATE_RUBY_ORE_ITEM = registerBlockItem("deepslate_ruby_ore", DEEPSLATE_RUBY_ORE);
    public static final Item RUBY_BLOCK_ITEM = registerBlockItem("ruby_block", RUBY_BLOCK);

    /**
     * Only a key; this class does not register the feature, it only points the biome modification
     * at it by this id.
     */
    public static final ResourceKey<PlacedFeature> RUBY_ORE_PLACED_FEATURE =
            ResourceKey.create(Registries.PLACED_FEATURE, id("ruby_ore"));

    /**
     * Registered under example_tab in the bottom row, column 5. The icon is supplied lazily, and
     * displayItems fills the tab in this fixed order with all nine mod items.
     */
    public static final CreativeModeTab OVERKILL_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("example_tab")),
            CreativeModeTab.builder(CreativeModeTab.Row.BOTTOM, 5)
                    .title(Component.translatable("itemGroup.projectoverkill.example_tab"))
                    .icon(() -> RUBY_KNIFE.getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(RUBY_KNIFE);
                        output.accept(IRON_KNIFE);
                        output.accept(RUBY);
                        output.accept(RUBY_ORE_ITEM);
                        output.accept(DEEPSLATE_RUBY_ORE_ITEM);
                        output.accept(RUBY_BLOCK_ITEM);
                        output.accept(TIRITA);
                        output.accept(VENDA);
                        output.accept(VENDAJE);
                    })
                    .build()
    );

    @Override
    public void onInitialize() {
        // Some items are also added to vanilla tabs; RUBY is listed in both ingredients and
        // building blocks.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(entries -> {
            entries.accept(RUBY_KNIFE);
            entries.accept(IRON_KNIFE);
        });

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(entries -> {
            entries.accept(RUBY);
            entries.accept(TIRITA);
            entries.accept(VENDAJE);
        });

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            entries.accept(RUBY);
            entries.accept(RUBY_ORE_ITEM);
            entries.accept(DEEPSLATE_RUBY_ORE_ITEM);
            entries.accept(RUBY_BLOCK_ITEM);
        });

        // Every biome the overworld selector matches gets the ruby ore feature in the underground
        // ores generation step.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                RUBY_ORE_PLACED_FEATURE
        );

        // Registers the attack, damage and world-tick handlers; calling it twice would register
        // each handler twice.
        RubyKnifeCombat.initialize();
    }

    private static Item registerItem(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, itemKey(path), item);
    }

    private static Block registerBlock(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, blockKey(path), block);
    }

    /**
     * useBlockDescriptionPrefix makes the item take its name from the block's translation key
     * instead of an item key.
     */
    private static Item registerBlockItem(String path, Block block) {
        return registerItem(
                path,
                new BlockItem(block, new Item.Properties().setId(itemKey(path)).useBlockDescriptionPrefix())
        );
    }

    private static ResourceKey<Item> itemKey(String path) {
        return ResourceKey.create(Registries.ITEM, id(path));
    }

    private static ResourceKey<Block> blockKey(String path) {
        return ResourceKey.create(Registries.BLOCK, id(path));
    }

    /**
     * All of the mod's ids are built here under the projectoverkill namespace; for example,
     * id("ruby") gives projectoverkill:ruby.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
