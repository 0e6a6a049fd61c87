// Stand-in for Minecraft's GUI drawing: fills and text drawn into an image of the GUI's size.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class GuiGraphicsExtractor {
    public final BufferedImage image;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    /**
     * Corners given in reverse order draw nothing here, whereas the game's fill swaps them into
     * order first.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        float a = (color >>> 24) / 255.0F;
        for (int y = Math.max(0, y1); y < Math.min(y2, guiHeight()); y++) {
            for (int x = Math.max(0, x1); x < Math.min(x2, guiWidth()); x++) {
                int dst = image.getRGB(x, y);
                float da = (dst >>> 24) / 255.0F * (1 - a);
                float outA = a + da;
                int out = Math.round(outA * 255) << 24;
                for (int shift = 0; shift < 24; shift += 8) {
                    float c = ((color >> shift & 0xFF) * a + (dst >> shift & 0xFF) * da) / outA;
                    out |= Math.round(c) << shift;
                }
                image.setRGB(x, y, outA == 0 ? 0 : out);
            }
        }
    }

    /**
     * Text is drawn with an AWT font, so the glyphs and widths differ from the game's own font.
     */
    public void centeredText(Font font, String text, int x, int y, int color) {
        Graphics2D g = image.createGraphics();
        g.setFont(font);
        g.setColor(new Color(color, true));
        g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2, y + g.getFontMetrics().getAscent());
        g.dispose();
    }
}
