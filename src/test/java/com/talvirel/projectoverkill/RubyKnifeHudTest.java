package com.talvirel.projectoverkill;

import static com.talvirel.projectoverkill.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class RubyKnifeHudTest {
    @Test
    void hudDrawsBleedingBorderKnifeCooldownAndFirstAidProgress() throws Exception {
        Main game = new Main();
        game.player.random = () -> 0.99F;
        BufferedImage empty = game.hud();
        for (int y = 0; y < empty.getHeight(); y++) {
            for (int x = 0; x < empty.getWidth(); x++) {
                assertEquals(0, empty.getRGB(x, y) >>> 24);
            }
        }

        run(game, "summon", "effect projectoverkill:bleeding 100", "give projectoverkill:tirita", "use", "tick 15",
                "give projectoverkill:cuchillo_de_combate", "sneak on", "attack");
        BufferedImage image = game.hud();
        // A 427 x 240 GUI: the top strip of the border, the knife bar at y 178 from x 111, the first-aid bar at
        // y 134 from x 121, half filled after 15 of 30 ticks.
        int border = image.getRGB(200, 5);
        assertEquals(0xE0, border >> 16 & 0xFF);
        assertTrue((border >>> 24) >= 35 && (border >>> 24) <= 75);
        assertEquals(0xFFFF3157, image.getRGB(112, 180));
        assertEquals(0xFF53D987, image.getRGB(122, 135));
        assertEquals(0xFF35252A, image.getRGB(300, 135));
    }
}
