// Stand-in for Minecraft's living entity: health, damage, effects, the main hand and item use.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health;
    private final float maxHealth;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack useItem = ItemStack.EMPTY;
    public int useTicks;

    public LivingEntity(Level level, float maxHealth) {
        super(level);
        this.health = maxHealth;
        this.maxHealth = maxHealth;
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void heal(float amount) {
        if (isAlive()) {
            health = Math.min(maxHealth, health + amount);
        }
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (invulnerable || !isAlive()) {
            return false;
        }
        // No armor, resistance or hurt cooldown applies here, so every hit takes the full amount,
        // unlike in Minecraft.
        health = Math.max(0.0F, health - amount);
        if (isAlive()) {
            ServerLivingEntityEvents.AFTER_DAMAGE.handlers.forEach(h -> h.afterDamage(this, source, amount, amount, false));
        }
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public boolean addEffect(MobEffectInstance instance) {
        // Always replaces any instance of the same effect and returns true, where Minecraft merges
        // with the existing instance and can refuse the effect.
        effects.put(instance.effect.value(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect.value()) != null;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = mainHand;
        useTicks = useItem.getItem().getUseDuration(useItem, this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useTicks;
    }

    public void tick() {
        tickCount++;
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (!instance.tick((ServerLevel) level(), this)) {
                effects.remove(instance.effect.value());
            }
        }
        if (isUsingItem() && --useTicks <= 0) {
            ItemStack used = useItem;
            useItem = ItemStack.EMPTY;
            mainHand = used.getItem().finishUsingItem(used, level(), this);
        }
    }
}
