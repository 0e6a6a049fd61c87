/*
 * Client entry point; its only job is to register the status HUD element once.
 */
package com.talvirel.projectoverkill;

import net.fabricmc.api.ClientModInitializer;

public final class ProjectOverkillFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        RubyKnifeHud.register();
    }
}
