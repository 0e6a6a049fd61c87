// Stand-in for Minecraft's entity: level, position, stance, motion and random source.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    public double x;
    public int tickCount;
    public boolean onGround = true;
    public boolean sprinting;
    public boolean shiftKeyDown;
    public boolean invulnerable;
    public Vec3 deltaMovement = Vec3.ZERO;
    public RandomSource random = RandomSource.create();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    /**
     * Always 0 here, and getZ too, unlike Minecraft, which returns the entity's position.
     */
    public double getY() {
        return 0.0D;
    }

    public double getZ() {
        return 0.0D;
    }

    /**
     * Always 1.8 here, where Minecraft uses each entity's own size.
     */
    public float getBbHeight() {
        return 1.8F;
    }

    public boolean onGround() {
        return onGround;
    }

    // The stand-in world has no vehicles.
    public boolean isPassenger() {
        return false;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSource.Sources damageSources() {
        return new DamageSource.Sources();
    }
}
