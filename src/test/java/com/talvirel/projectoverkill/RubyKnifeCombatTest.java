/*
 * Drives the knife slash, bleeding and first-aid rules through console commands, and checks
 * health, durability, cooldowns, effects and action bar text. Tests start from game(), which
 * summons a mob with 20 health and fixes both random rolls at 0.99, so no hit bleeds unless a test
 * lowers a roll. Health values chain across steps: a 9-damage slash leaves the mob at 11, and a
 * 6-damage plain hit then leaves it at 5.
 */
package com.talvirel.projectoverkill;

import static com.talvirel.projectoverkill.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RubyKnifeCombatTest {
    /** A game with a mob; rolls at 0.99 never bleed. */
    private static Main game() throws Exception {
        Main game = new Main();
        run(game, "summon");
        game.player.random = () -> 0.99F;
        game.mob.random = () -> 0.99F;
        return game;
    }

    /**
     * Sneaking and standing still with the combat knife turns attack into a slash; the action bar
     * check fails the test at once if no slash happened.
     */
    private static Main slashed() throws Exception {
        Main game = game();
        String out = run(game, "give projectoverkill:cuchillo_de_combate", "sneak on", "attack");
        assertTrue(out.contains("[action bar] Slash!"), out);
        return game;
    }

    @Test
    void sneakingStillSlashDealsNineDamageAndCostsCooldownAndDurability() throws Exception {
        Main game = slashed();
        ItemStack knife = game.player.getMainHandItem();
        // 20 health minus the slash's 9.
        assertEquals(11.0F, game.mob.getHealth());
        assertEquals(1, knife.damage);
        assertTrue(game.player.getCooldowns().isOnCooldown(knife));
    }

    @Test
    void slashIsRefusedOnCooldownWhileMovingOrWhenRejectedAndIsAPlainHitWithoutSneaking() throws Exception {
        Main game = slashed();
        // Right after a slash the knife is still on cooldown, so the next attack is refused and
        // deals no damage.
        assertTrue(run(game, "attack").contains("[action bar] Slash ready in 8 s"));
        assertEquals(11.0F, game.mob.getHealth());

        // 160 ticks at 20 per second cover the 8 s that the message reported, so the cooldown is
        // over.
        run(game, "tick 160");
        // A motion of 0.3 on x counts as moving, so the slash is refused and the mob keeps its 11
        // health.
        assertTrue(run(game, "move 0.3 0 0", "attack").contains("[action bar] Stand still to slash"));
        assertEquals(11.0F, game.mob.getHealth());

        run(game, "move 0 0 0");
        // An invulnerable mob rejects the slash's damage; the slash then reports failure and
        // starts no cooldown.
        game.mob.invulnerable = true;
        assertTrue(run(game, "attack").contains("[action bar] The slash failed"));
        assertFalse(game.player.getCooldowns().isOnCooldown(game.player.getMainHandItem()));
        game.mob.invulnerable = false;

        // Without sneaking the callback passes, so the console's own hit lands: 1 plus the knife's
        // attack damage makes 6, taking 11 to 5.
        assertTrue(run(game, "sneak off", "attack").contains("plain hit: 6.0 damage"));
        assertEquals(5.0F, game.mob.getHealth());
    }

    @Test
    void damagingHitBleedsOnARollUnderEightPercent() throws Exception {
        Main game = game();
        // 0.0799 is just under the 8% chance, so the hit bleeds, shows 8 spore particles and gives
        // a 100-tick effect.
        game.mob.random = () -> 0.0799F;
        assertTrue(run(game, "hurt 1").contains("[particles] 8 minecraft:crimson_spore"));
        assertEquals(100, game.player.effects.get(ProjectOverkillFabric.BLEEDING.value()).duration);

        Main missed = game();
        // A roll equal to BLEED_CHANCE does not bleed, so a roll must be strictly below the
        // chance.
        missed.mob.random = () -> RubyKnifeCombat.BLEED_CHANCE;
        run(missed, "hurt 1");
        assertFalse(RubyKnifeCombat.isBleeding(missed.player));
    }

    @Test
    void noBleedFromBlockedZeroOrEntitylessHitsNorOnTopOfABleed() throws Exception {
        Main game = game();
        // A roll of 0 would bleed on any hit that qualifies, so each case below must be turned
        // away by its own rule: a blocked hit sent straight through AFTER_DAMAGE, a zero-damage
        // hit, and generic damage with no attacker.
        game.mob.random = () -> 0.0F;
        ServerLivingEntityEvents.AFTER_DAMAGE.handlers.forEach(h ->
                h.afterDamage(game.player, game.mob.damageSources().mobAttack(game.mob), 1.0F, 1.0F, true));
        run(game, "hurt 0");
        game.player.hurtServer(game.level, game.player.damageSources().generic(), 1.0F);
        assertFalse(RubyKnifeCombat.isBleeding(game.player));

        // While already bleeding for 50 ticks, a further hit neither adds nor refreshes the
        // effect: the duration stays at 50.
        run(game, "effect projectoverkill:bleeding 50", "hurt 1");
        assertEquals(50, game.player.effects.get(ProjectOverkillFabric.BLEEDING.value()).duration);
    }

    @Test
    void bleedingDealsOneDamageEveryTwentyTicksUntilItEnds() throws Exception {
        Main game = game();
        // Five hits of 1 in 100 ticks: one within the first 20 ticks, the next on tick 21, and
        // three more by tick 100, taking 20 health to 15, after which the effect is gone.
        run(game, "effect projectoverkill:bleeding 100", "tick 20");
        assertEquals(19.0F, game.player.getHealth());
        run(game, "tick 1");
        assertEquals(18.0F, game.player.getHealth());
        run(game, "tick 79");
        assertEquals(15.0F, game.player.getHealth());
        assertFalse(RubyKnifeCombat.isBleeding(game.player));
    }

    @Test
    void tiritaAppliesAfterThirtyTicksThenHealsOneEveryTenTicksForFourPulses() throws Exception {
        Main game = game();
        // hurt 6 leaves 14 health; nothing is used up during the first 29 ticks of applying.
        run(game, "give projectoverkill:tirita 3", "hurt 6", "use", "tick 29");
        assertEquals(3, game.player.getMainHandItem().count);
        // On tick 30 the plaster goes on and one item is consumed.
        assertTrue(run(game, "tick 1").contains("[action bar] Sticking plaster applied"));
        assertEquals(2, game.player.getMainHandItem().count);
        run(game, "tick 9");
        assertEquals(15.0F, game.player.getHealth());
        // No second heal within the next 9 ticks, so heals come at least 10 ticks apart.
        run(game, "tick 9");
        assertEquals(15.0F, game.player.getHealth());
        // Four heals of 1 in all bring 14 to 18, and health then stays at 18.
        run(game, "tick 21");
        assertEquals(18.0F, game.player.getHealth());
        run(game, "tick 20");
        assertEquals(18.0F, game.player.getHealth());
    }

    @Test
    void firstAidIsRefusedWhenNotNeededOrWhileATreatmentRunsAndKeptInCreative() throws Exception {
        Main game = game();
        run(game, "give projectoverkill:tirita 3");
        String out = run(game, "use");
        // At full health first aid is refused and no item use starts.
        assertTrue(out.contains("[action bar] You don't need first aid") && out.contains("use: FAIL"), out);
        assertFalse(game.player.isUsingItem());

        // Treating while bleeding ends the bleed after 30 ticks and consumes one plaster.
        run(game, "effect projectoverkill:bleeding 200", "use", "tick 30");
        assertFalse(RubyKnifeCombat.isBleeding(game.player));
        assertEquals(2, game.player.getMainHandItem().count);
        // Another use while that treatment's heals still run is refused.
        assertTrue(run(game, "use").contains("use: FAIL"));

        // 40 ticks let the first treatment end; hurt 4 makes first aid needed again, and in
        // creative the treatment runs without using up a plaster.
        run(game, "tick 40", "gamemode creative", "hurt 4", "use", "tick 30");
        assertEquals(2, game.player.getMainHandItem().count);
    }
}
