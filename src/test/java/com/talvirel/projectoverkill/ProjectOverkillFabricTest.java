/*
 * Checks what the mod registers, using a fresh game: item, block, effect and tab ids resolve in
 * the built-in registries, and each ore or ruby block item points at its registered block. It also
 * compares the console's printout of four creative tabs with the expected names and order, and
 * checks which biomes get the ruby ore feature. Each test builds its own Main, but the loader runs
 * the mod's entrypoints only once per JVM, so all tests share the same static registries.
 */
package com.talvirel.projectoverkill;

import static com.talvirel.projectoverkill.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.world.item.BlockItem;
import org.junit.jupiter.api.Test;

class ProjectOverkillFabricTest {
    @Test
    void loaderRegistersEveryEntryUnderTheModsIds() throws Exception {
        Main game = new Main();
        for (String item : List.of("cuchillo_de_combate", "cuchillo_de_hierro", "ruby", "tirita", "venda", "vendaje")) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(ProjectOverkillFabric.id(item)), item);
        }
        for (String block : List.of("ruby_ore", "deepslate_ruby_ore", "ruby_block")) {
            // assertInstanceOf fails unless the id gives a BlockItem, and returns it already cast.
            BlockItem item = assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(ProjectOverkillFabric.id(block)));
            // The item must wrap the very block object in the block registry, so this checks
            // identity, not equality.
            assertSame(BuiltInRegistries.BLOCK.getValue(ProjectOverkillFabric.id(block)), item.block);
        }
        // BLEEDING is a holder; its value must be the exact instance registered under bleeding.
        assertSame(ProjectOverkillFabric.BLEEDING.value(), BuiltInRegistries.MOB_EFFECT.getValue(ProjectOverkillFabric.id("bleeding")));
        assertSame(ProjectOverkillFabric.OVERKILL_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ProjectOverkillFabric.id("example_tab")));

        // The console's give caps the count at the item's max stack size, so a request for 20 that
        // leaves 8 in hand shows that vendaje stacks to 8.
        run(game, "give projectoverkill:vendaje 20");
        assertEquals(8, game.player.getMainHandItem().count);
    }

    @Test
    void tabsListTheModsItemsInOrder() throws Exception {
        Main game = new Main();
        // Names come from the mod's en_us lang file; the vanilla tabs print their translation keys
        // because no translation for them is loaded, and each vanilla tab lists only what the mod
        // adds to it.
        assertEquals("""
                Project Overkill (icon: Ruby Knife)
                  Ruby Knife
                  Iron Knife
                  Ruby
                  Ruby Ore
                  Deepslate Ruby Ore
                  Block of Ruby
                  Sticking Plaster
                  Bandage
                  Dressing
                itemGroup.combat
                  Ruby Knife
                  Iron Knife
                itemGroup.ingredients
                  Ruby
                  Sticking Plaster
                  Dressing
                itemGroup.building_blocks
                  Ruby
                  Ruby Ore
                  Deepslate Ruby Ore
                  Block of Ruby
                """, run(game, "tab projectoverkill:example_tab", "tab minecraft:combat", "tab minecraft:ingredients",
                "tab minecraft:building_blocks"));
    }

    @Test
    void rubyOreGeneratesInTheOverworldOnly() throws Exception {
        Main game = new Main();
        // plains is an overworld biome, so the overworld selector matches, and the text shows that
        // the placed and configured feature JSON lead to both registered ore blocks.
        assertTrue(run(game, "biome minecraft:plains").contains(
                "projectoverkill:ruby_ore places projectoverkill:ruby_ore, projectoverkill:deepslate_ruby_ore"));
        // nether_wastes is not an overworld biome, so no ore feature is added there.
        assertTrue(run(game, "biome minecraft:nether_wastes").contains("0 underground ore feature(s)"));
    }
}
