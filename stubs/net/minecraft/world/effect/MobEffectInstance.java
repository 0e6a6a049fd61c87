// Stand-in for Minecraft's effect instance: counts its duration down and ticks its effect when asked.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffectInstance {
    public final Holder<MobEffect> effect;
    public int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public boolean tick(ServerLevel level, LivingEntity entity) {
        MobEffect type = effect.value();
        boolean keep = !type.shouldApplyEffectTickThisTick(duration, amplifier) || type.applyEffectTick(level, entity, amplifier);
        // Minecraft treats a duration of -1 as infinite, but here such an effect ends after a
        // single tick.
        return keep && --duration > 0;
    }
}
