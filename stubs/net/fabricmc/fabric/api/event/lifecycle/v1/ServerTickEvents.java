// Stand-in for Fabric API's tick events; ServerLevel.tick fires END_LEVEL_TICK.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
    public static final Event<EndLevelTick> END_LEVEL_TICK = new Event<>();

    public interface EndLevelTick {
        void onEndTick(ServerLevel level);
    }
}
