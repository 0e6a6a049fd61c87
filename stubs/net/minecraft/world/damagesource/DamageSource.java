// Stand-in for Minecraft's damage source: the entity that caused it and the one that dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Only the two entities are kept, while the game's damage source also carries a damage type and
 * position.
 */
public final class DamageSource {
    private final Entity causing;
    private final Entity direct;

    private DamageSource(Entity causing, Entity direct) {
        this.causing = causing;
        this.direct = direct;
    }

    public Entity getEntity() {
        return causing;
    }

    public Entity getDirectEntity() {
        return direct;
    }

    public static final class Sources {
        public DamageSource playerAttack(Player player) {
            return new DamageSource(player, player);
        }

        public DamageSource mobAttack(LivingEntity mob) {
            return new DamageSource(mob, mob);
        }

        public DamageSource generic() {
            return new DamageSource(null, null);
        }
    }
}
