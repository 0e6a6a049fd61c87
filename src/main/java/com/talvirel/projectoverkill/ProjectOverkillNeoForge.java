/*
 * Registers the mod's blocks, items, a bleeding effect and a creative tab through deferred
 * registers, then attaches them to the mod event bus when the mod is constructed. Each holder is a
 * lazy supplier that only runs at registration time. The block items call get() on their block
 * holders inside their suppliers, which relies on blocks being registered before items. The
 * constructor also adds a listener that places items into vanilla creative tabs, and it calls
 * RubyKnifeCombat.register.
 */
package com.talvirel.projectoverkill;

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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ProjectOverkillNeoForge.MOD_ID)
public final class ProjectOverkillNeoForge {
    public static final String MOD_ID = "projectoverkill";

    /**
     * All four registers use MOD_ID as the namespace, so entries become projectoverkill:name. They
     * register nothing until they are attached to the bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MOD_ID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * strength sets hardness, then explosion resistance, and overrides the values copied from
     * stone. The setId path must match the registered name, here "ruby_ore".
     */
    public static final DeferredHolder<Block, Block> RUBY_ORE = BLOCKS.register("ruby_ore",
        () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
            .strength(3.0F, 3.0F)
            .requiresCorrectToolForDrops()
            .setId(ResourceKey.create(Registries.BLOCK, id("ruby_ore")))));

    /**
     * Takes longer to break than the stone variant (4.5 against 3.0) but has the same blast
     * resistance of 3.0.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_RUBY_ORE = BLOCKS.register("deepslate_ruby_ore",
        () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE)
            .strength(4.5F, 3.0F)
            .requiresCorrectToolForDrops()
            .setId(ResourceKey.create(Registries.BLOCK, id("deepslate_ruby_ore")))));

    public static final DeferredHolder<Block, Block> RUBY_BLOCK = BLOCKS.register("ruby_block",
        () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_BLOCK)
            .strength(5.0F, 6.0F)
            .requiresCorrectToolForDrops()
            .setId(ResourceKey.create(Registries.BLOCK, id("ruby_block")))));

    /**
     * The registry name is "cuchillo_de_combate", not the field name, and setId repeats that exact
     * string. sword adds 3.0 attack damage and -1.0 attack speed on the iron material, and
     * durability(349) replaces iron's default.
     */
    public static final DeferredHolder<Item, Item> RUBY_KNIFE = ITEMS.register("cuchillo_de_combate",
        () -> new RubyKnifeItem(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("cuchillo_de_combate")))
            .sword(ToolMaterial.IRON, 3.0F, -1.0F)
            .durability(349)
            .repairable(Items.IRON_INGOT)));

    /**
     * Same setup as the combat knife, but with 1.0 bonus damage and 250 durability. It is a plain
     * Item, so none of RubyKnifeItem's behaviour applies.
     */
    public static final DeferredHolder<Item, Item> IRON_KNIFE = ITEMS.register("cuchillo_de_hierro",
        () -> new Item(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("cuchillo_de_hierro")))
            .sword(ToolMaterial.IRON, 1.0F, -1.0F)
            .durability(250)
            .repairable(Items.IRON_INGOT)));

    public static final DeferredHolder<Item, Item> RUBY = ITEMS.register("ruby",
        () -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("ruby")))));

    /**
     * The integer passed to FirstAidItem rises across the three items: 4 for tirita, 8 for venda
     * and 10 for vendaje. Each item gets its own translation key for its message.
     */
    public static final DeferredHolder<Item, Item> TIRITA = ITEMS.register("tirita",
        () -> new FirstAidItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("tirita"))), 4, "message.projectoverkill.first_aid.tirita_applied"));

    public static final DeferredHolder<Item, Item> VENDA = ITEMS.register("venda",
        () -> new FirstAidItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("venda"))), 8, "message.projectoverkill.first_aid.venda_applied"));

    /**
     * Vendaje is the only first-aid item that caps its stack size, at 8.
     */
    public static final DeferredHolder<Item, Item> VENDAJE = ITEMS.register("vendaje",
        () -> new FirstAidItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("vendaje"))).stacksTo(8), 10, "message.projectoverkill.first_aid.vendaje_applied"));

    /**
     * RUBY_ORE.get() runs inside the supplier, so the block is only looked up when the item
     * registers. useBlockDescriptionPrefix makes the item use the block's translation key.
     */
    public static final DeferredHolder<Item, BlockItem> RUBY_ORE_ITEM = ITEMS.register("ruby_ore",
        () -> new BlockItem(RUBY_ORE.get(), new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("ruby_ore"))).useBlockDescriptionPrefix()));

    public static final DeferredHolder<Item, BlockItem> DEEPSLATE_RUBY_ORE_ITEM = ITEMS.register("deepslate_ruby_ore",
        () -> new BlockItem(DEEPSLATE_RUBY_ORE.get(), new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("deepslate_ruby_ore"))).useBlockDescriptionPrefix()));

    public static final DeferredHolder<Item, BlockItem> RUBY_BLOCK_ITEM = ITEMS.register("ruby_block",
        () -> new BlockItem(RUBY_BLOCK.get(), new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("ruby_block"))).useBlockDescriptionPrefix()));

    /**
     * The constructor reference acts as the supplier, so BleedingEffect is built during
     * registration.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING = MOB_EFFECTS.register("bleeding", BleedingEffect::new);

    /**
     * Registered as "example_tab" at column 5 of the bottom row. The icon is a supplier, so the
     * knife holder is read only when the tab is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> OVERKILL_TAB = CREATIVE_TABS.register("example_tab",
        () -> CreativeModeTab.builder(CreativeModeTab.Row.BOTTOM, 5)
            .title(Component.translatable("itemGroup.projectoverkill.example_tab"))
            .icon(() -> RUBY_KNIFE.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here.
                output.accept(RUBY_KNIFE.get());
                output.accept(IRON_KNIFE.get());
                output.accept(RUBY.get());
                output.accept(RUBY_ORE_ITEM.get());
                output.accept(DEEPSLATE_RUBY_ORE_ITEM.get());
                output.accept(RUBY_BLOCK_ITEM.get());
                output.accept(TIRITA.get());
                output.accept(VENDA.get());
                output.accept(VENDAJE.get());
            })
            .build());

    /**
     * Every register must be attached here, before registry events fire. If one is left out, its
     * holders never bind.
     */
    public ProjectOverkillNeoForge(IEventBus modBus, ModContainer container) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        MOB_EFFECTS.register(modBus);
        CREATIVE_TABS.register(modBus);
        modBus.addListener(this::addCreative);
        RubyKnifeCombat.register();
    }

    /**
     * Builds the projectoverkill:name identifier used for every setId key.
     */
    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MOD_ID, name);
    }

    /**
     * Tab keys are compared by reference. Ruby goes into both Ingredients and Building Blocks,
     * while venda is only placed in the mod's own tab.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(RUBY_KNIFE.get());
            event.accept(IRON_KNIFE.get());
        }
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(RUBY.get());
            event.accept(TIRITA.get());
            event.accept(VENDAJE.get());
        }
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(RUBY.get());
            event.accept(RUBY_ORE_ITEM.get());
            event.accept(DEEPSLATE_RUBY_ORE_ITEM.get());
            event.accept(RUBY_BLOCK_ITEM.get());
        }
    }
}
