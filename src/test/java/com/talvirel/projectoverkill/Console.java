/*
 * Runs each line on the game console in order and returns everything it printed, by pointing
 * System.out at a UTF-8 buffer and putting the previous stream back even if a line throws.
 */
package com.talvirel.projectoverkill;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import net.minecraft.server.Main;

/**
 * Runs lines on the stand-in game's console, as typed, and returns what it printed.
 */
final class Console {
    private Console() {
    }

    static String run(Main game, String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer before the buffer is decoded.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                game.run(line);
            }
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
