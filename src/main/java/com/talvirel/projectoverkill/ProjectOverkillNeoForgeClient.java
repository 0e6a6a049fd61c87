/*
 * Client-only entry point, loaded only on the client side, that registers the RubyKnifeHud layers
 * on the mod event bus.
 */
package com.talvirel.projectoverkill;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(value = ProjectOverkillNeoForge.MOD_ID, dist = Dist.CLIENT)
public final class ProjectOverkillNeoForgeClient {
    public ProjectOverkillNeoForgeClient(IEventBus modBus, ModContainer container) {
        modBus.addListener(RubyKnifeHud::registerLayers);
    }
}
