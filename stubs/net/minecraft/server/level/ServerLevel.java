// Stand-in for Minecraft's server level: ticks its entities, then fires END_LEVEL_TICK; particles are printed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<LivingEntity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addFreshEntity(LivingEntity entity) {
        entities.add(entity);
        if (entity instanceof ServerPlayer player) {
            players.add(player);
        }
    }

    public void tick() {
        for (LivingEntity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        ServerTickEvents.END_LEVEL_TICK.handlers.forEach(h -> h.onEndTick(this));
    }

    public void sendParticles(ParticleTypes.Options type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        // Prints one line to standard output instead of sending particle packets to nearby players
        // as Minecraft does, and the spread offsets and speed are ignored.
        System.out.printf("[particles] %d %s at %.2f %.2f %.2f%n", count, type.id(), x, y, z);
    }
}
