// Stand-in for Minecraft's client player: mirrors the server player's state as the game syncs it.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    public void sync(Player server) {
        tickCount = server.tickCount;
        effects.clear();
        effects.putAll(server.effects);
        mainHand = server.mainHand;
        useItem = server.useItem;
        useTicks = server.useTicks;
        getCooldowns().cooldowns.clear();
        getCooldowns().cooldowns.putAll(server.getCooldowns().cooldowns);
    }
}
