// Stand-in for Minecraft's client: the local player, its level and the font.
package net.minecraft.client;

import java.awt.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public Level level;
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
