/*
 * Server-side rules for the ruby knife, bleeding and first aid, wired to Fabric events by
 * initialize. A sneaking main-hand knife attack becomes a fixed-damage slash with a cooldown, and
 * any damage from an entity source may add bleeding. startFirstAid puts a player in the HEALING
 * map, which the world tick drains in heal pulses. FirstAidItem calls canUseFirstAid and
 * startFirstAid.
 */
package com.talvirel.projectoverkill;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class RubyKnifeCombat {
    /**
     * Applied per qualifying hit: bleeding starts when random.nextFloat() is below 0.08, so about
     * 8 in 100 hits.
     */
    public static final float BLEED_CHANCE = 0.08F;

    private static final int BLEED_DURATION_TICKS = 100;
    private static final int HEAL_INTERVAL_TICKS = 10;
    private static final float RUBY_SLASH_DAMAGE = 9.0F;
    /**
     * 160 ticks = 8 seconds; RubyKnifeHud reads it too.
     */
    static final int RUBY_SLASH_COOLDOWN_TICKS = 160;

    /**
     * Weak keys let a player object that is no longer referenced drop its entry; each player has
     * at most one HealingState.
     */
    private static final Map<Player, HealingState> HEALING = new WeakHashMap<>();

    private RubyKnifeCombat() {
    }

    public static void initialize() {
        AttackEntityCallback.EVENT.register(RubyKnifeCombat::onAttackEntity);
        ServerLivingEntityEvents.AFTER_DAMAGE.register(RubyKnifeCombat::onAfterDamage);
        ServerTickEvents.END_LEVEL_TICK.register(RubyKnifeCombat::onWorldTick);
    }

    private static InteractionResult onAttackEntity(Player player, Level level, InteractionHand hand, Entity target, EntityHitResult hitResult) {
        // Anything but a sneaking main-hand knife hit on a living entity passes through to the
        // normal attack. Any other result stops the vanilla attack, so such a swing never deals
        // normal damage, even when the slash is refused.
        if (hand != InteractionHand.MAIN_HAND || !(target instanceof LivingEntity livingTarget)) {
            return InteractionResult.PASS;
        }
        if (!player.getMainHandItem().is(ProjectOverkillFabric.RUBY_KNIFE)) {
            return InteractionResult.PASS;
        }
        if (!player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack held = serverPlayer.getMainHandItem();
        if (serverPlayer.getCooldowns().isOnCooldown(held)) {
            float remaining = serverPlayer.getCooldowns().getCooldownPercent(held, 1.0F);
            // Seconds left are 8 seconds times the remaining fraction, rounded up and at least 1:
            // a fraction of 0.9 gives 7.2, shown as 8.
            int seconds = Math.max(1, (int) Math.ceil((RUBY_SLASH_COOLDOWN_TICKS / 20.0F) * remaining));
            serverPlayer.sendOverlayMessage(Component.translatable("message.projectoverkill.tajo.cooldown", seconds));
            return InteractionResult.SUCCESS;
        }

        if (!isCompletelyStationary(serverPlayer)) {
            serverPlayer.sendOverlayMessage(Component.translatable("message.projectoverkill.tajo.stationary"));
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = serverPlayer.level();
        // Fixed 9.0 damage as a player attack, independent of the knife's own attack values; this
        // damage also reaches onAfterDamage and may start bleeding.
        boolean hit = livingTarget.hurtServer(
                serverLevel,
                serverPlayer.damageSources().playerAttack(serverPlayer),
                RUBY_SLASH_DAMAGE
        );

        // When the target takes no hit, neither the cooldown nor durability is spent.
        if (!hit) {
            serverPlayer.sendOverlayMessage(Component.translatable("message.projectoverkill.tajo.failed"));
            return InteractionResult.SUCCESS;
        }

        serverPlayer.getCooldowns().addCooldown(held, RUBY_SLASH_COOLDOWN_TICKS);
        held.hurtAndBreak(1, serverPlayer, EquipmentSlot.MAINHAND);
        sendRubyParticles(serverLevel, livingTarget, 18);
        serverPlayer.sendOverlayMessage(Component.translatable("message.projectoverkill.tajo.activated"));
        return InteractionResult.SUCCESS;
    }

    private static boolean isCompletelyStationary(ServerPlayer player) {
        // Standing still means on the ground, not riding and not sprinting, with horizontal speed
        // squared under 0.010 (below 0.1 blocks per tick) and vertical speed under 0.08 in either
        // direction.
        if (!player.onGround() || player.isPassenger() || player.isSprinting()) {
            return false;
        }

        Vec3 velocity = player.getDeltaMovement();
        return velocity.horizontalDistanceSqr() < 0.010D && Math.abs(velocity.y) < 0.08D;
    }

    private static void onAfterDamage(LivingEntity target, DamageSource source,
                                      float baseDamageTaken, float damageTaken, boolean blocked) {
        // Skips blocked damage, zero damage and client levels; the next check skips damage with no
        // entity behind it.
        if (blocked || damageTaken <= 0.0F || !(target.level() instanceof ServerLevel)) {
            return;
        }

        if (source.getEntity() == null && source.getDirectEntity() == null) {
            return;
        }

        LivingEntity attacker = source.getEntity() instanceof LivingEntity living ? living : null;
        tryApplyBleeding(target, attacker);
    }

    public static void tryApplyBleeding(LivingEntity target, LivingEntity attacker) {
        if (!(target.level() instanceof ServerLevel level) || !target.isAlive()) {
            return;
        }

        // An existing bleed is neither stacked nor extended; a new one can start only after it
        // ends.
        if (target.hasEffect(ProjectOverkillFabric.BLEEDING)) {
            return;
        }

        RandomSource random = attacker != null ? attacker.getRandom() : target.getRandom();
        if (random.nextFloat() >= BLEED_CHANCE) {
            return;
        }

        target.addEffect(new MobEffectInstance(ProjectOverkillFabric.BLEEDING, BLEED_DURATION_TICKS, 0, false, true, true));
        sendRubyParticles(level, target, 8);
    }

    public static boolean isBleeding(LivingEntity entity) {
        return entity.hasEffect(ProjectOverkillFabric.BLEEDING);
    }

    public static boolean canUseFirstAid(Player player) {
        // False while a heal is still running, so pulses cannot be stacked or restarted; otherwise
        // true when the player is bleeding or below maximum health.
        return !HEALING.containsKey(player) && (isBleeding(player) || player.getHealth() < player.getMaxHealth());
    }

    public static void startFirstAid(Player player, int healingPulses) {
        // Bleeding ends at once, and any existing state is replaced with a fresh one.
        player.removeEffect(ProjectOverkillFabric.BLEEDING);
        HEALING.put(player, new HealingState(Math.max(1, healingPulses)));
    }

    /**
     * True only while the tick handler's own heal(1.0F) call is running.
     */
    public static boolean isPerformingFirstAidHeal(Player player) {
        HealingState state = HEALING.get(player);
        return state != null && state.performingHeal;
    }

    /**
     * Runs per level, so only players in that level advance. With 4 pulses, heals land on the
     * 10th, 20th, 30th and 40th ticks, 1.0 health each, and the entry is removed on the 40th.
     */
    private static void onWorldTick(ServerLevel level) {
        for (Player player : level.players()) {
            HealingState state = HEALING.get(player);
            if (state == null) {
                continue;
            }

            if (!player.isAlive()) {
                HEALING.remove(player);
                continue;
            }

            state.ticksUntilHeal--;
            if (state.ticksUntilHeal <= 0) {
                // At full health the heal is skipped, but the pulse is still spent.
                if (player.getHealth() < player.getMaxHealth()) {
                    state.performingHeal = true;
                    try {
                        player.heal(1.0F);
                    } finally {
                        state.performingHeal = false;
                    }
                }

                state.pulsesRemaining--;
                state.ticksUntilHeal = HEAL_INTERVAL_TICKS;
            }

            if (state.pulsesRemaining <= 0) {
                HEALING.remove(player);
            }
        }
    }

    /**
     * Crimson spore particles at 65% of the target's height; the count is 18 for a slash and 8 for
     * a new bleed.
     */
    private static void sendRubyParticles(ServerLevel level, LivingEntity target, int count) {
        level.sendParticles(
                ParticleTypes.CRIMSON_SPORE,
                target.getX(),
                target.getY() + target.getBbHeight() * 0.65D,
                target.getZ(),
                count,
                0.25D,
                0.20D,
                0.25D,
                0.015D
        );
    }

    private static final class HealingState {
        private int pulsesRemaining;
        /**
         * The first heal comes one interval after starting, not at once.
         */
        private int ticksUntilHeal = HEAL_INTERVAL_TICKS;
        private boolean performingHeal;

        private HealingState(int pulsesRemaining) {
            this.pulsesRemaining = pulsesRemaining;
        }
    }
}
