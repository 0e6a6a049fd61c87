/*
 * Client HUD element added last to the HUD registry; it reads only the local player's state. In
 * order, it draws a pulsing red screen border with a label while the player has the bleeding
 * effect, and a slash cooldown panel while the ruby knife is in the main hand. Last, it draws a
 * progress bar while one of the three first-aid items is in use.
 */
package com.talvirel.projectoverkill;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class RubyKnifeHud {
    private RubyKnifeHud() {
    }

    public static void register() {
        HudElementRegistry.addLast(
                ProjectOverkillFabric.id("overkill_status_hud"),
                RubyKnifeHud::render
        );
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Nothing is drawn until both a player and a level exist.
        if (player == null || minecraft.level == null) {
            return;
        }

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();

        if (RubyKnifeCombat.isBleeding(player)) {
            // Alpha follows a triangle wave over 20 ticks: 42 at pulse 0, rising 3 per tick to 72
            // at pulse 10, then falling again; pulse 5 and pulse 15 both give 57.
            int pulse = player.tickCount % 20;
            int alpha = 42 + (pulse < 10 ? pulse * 3 : (20 - pulse) * 3);
            alpha = Math.max(35, Math.min(75, alpha));
            // The alpha goes into the top byte of the ARGB colour.
            int red = alpha << 24 | 0x00E00020;
            int thickness = 14;

            // Four 14-pixel bands along the top, bottom, left and right edges.
            graphics.fill(0, 0, width, thickness, red);
            graphics.fill(0, height - thickness, width, height, red);
            graphics.fill(0, 0, thickness, height, red);
            graphics.fill(width - thickness, 0, width, height, red);

            graphics.centeredText(minecraft.font,
                    Component.translatable("hud.projectoverkill.bleeding").getString(),
                    width / 2,
                    18,
                    0xFFFF6666);
        }

        ItemStack knife = player.getMainHandItem();
        if (knife.is(ProjectOverkillFabric.RUBY_KNIFE)) {
            boolean onCooldown = player.getCooldowns().isOnCooldown(knife);
            float remaining = onCooldown
                    ? player.getCooldowns().getCooldownPercent(knife, 1.0F)
                    : 0.0F;
            // Clamped to 0..1 so the bar never overflows or goes negative.
            remaining = Math.max(0.0F, Math.min(1.0F, remaining));

            String label;
            int textColor;
            int barColor;

            if (onCooldown) {
                // The slash cooldown in seconds times the fraction left; 0.3 remaining shows 3.
                int seconds = Math.max(1, (int) Math.ceil((RubyKnifeCombat.RUBY_SLASH_COOLDOWN_TICKS / 20.0F) * remaining));
                label = Component.translatable("hud.projectoverkill.tajo.cooldown", seconds).getString();
                textColor = 0xFFFFA7B7;
                barColor = 0xFFFF3157;
            } else {
                label = Component.translatable("hud.projectoverkill.tajo.ready").getString();
                textColor = 0xFF9CFFB5;
                barColor = 0xFF48E080;
            }

            int panelWidth = 236;
            int panelHeight = 30;
            // The panel is centred and sits 82 pixels above the bottom edge.
            int x = (width - panelWidth) / 2;
            int y = height - 82;

            graphics.fill(x, y, x + panelWidth, y + panelHeight, 0xCF000000);
            graphics.fill(x, y, x + panelWidth, y + 2, 0xFFFF385F);

            graphics.centeredText(minecraft.font, label, width / 2, y + 4, textColor);

            int barWidth = 204;
            int barX = (width - barWidth) / 2;
            int barY = y + 20;
            // On cooldown the bar shrinks with the fraction left; for example, 0.5 of 204 fills
            // 102 pixels. When the slash is ready, the bar is full.
            int fillWidth = onCooldown ? (int) Math.ceil(barWidth * remaining) : barWidth;

            graphics.fill(barX, barY, barX + barWidth, barY + 5, 0xFF38212A);
            if (fillWidth > 0) {
                graphics.fill(barX, barY, barX + fillWidth, barY + 5, barColor);
            }
        }

        // Only the first-aid panel depends on an item in use; the border and the knife panel are
        // already drawn.
        if (!player.isUsingItem()) {
            return;
        }

        ItemStack used = player.getUseItem();
        if (!used.is(ProjectOverkillFabric.TIRITA)
                && !used.is(ProjectOverkillFabric.VENDA)
                && !used.is(ProjectOverkillFabric.VENDAJE)) {
            return;
        }

        // The duration comes from FirstAidItem.getUseDuration: 30 ticks for the 4-pulse item and
        // 60 for the others.
        int duration = used.getItem().getUseDuration(used, player);
        int remaining = player.getUseItemRemainingTicks();
        // Progress is the used share of the duration: with 12 of 30 ticks left it is 0.6, and the
        // 184-pixel bar fills ceil(110.4) = 111 pixels; a zero duration avoids the division and
        // shows 0.
        float progress = duration <= 0 ? 0.0F : 1.0F - ((float) remaining / duration);
        progress = Math.max(0.0F, Math.min(1.0F, progress));

        int panelWidth = 200;
        int x = (width - panelWidth) / 2;
        // Placed 40 pixels above the knife panel, so both panels can show at once without
        // overlapping.
        int y = height - 122;

        graphics.fill(x, y, x + panelWidth, y + 24, 0xCF000000);
        // The earlier check guarantees one of the three items, so the last branch means VENDAJE.
        String treatment = used.is(ProjectOverkillFabric.TIRITA)
                ? Component.translatable("hud.projectoverkill.first_aid.tirita").getString()
                : used.is(ProjectOverkillFabric.VENDA)
                ? Component.translatable("hud.projectoverkill.first_aid.venda").getString()
                : Component.translatable("hud.projectoverkill.first_aid.vendaje").getString();
        graphics.centeredText(minecraft.font, treatment, width / 2, y + 3, 0xFFFFFFFF);

        int barX = x + 8;
        int barY = y + 16;
        int barWidth = panelWidth - 16;

        graphics.fill(barX, barY, barX + barWidth, barY + 4, 0xFF35252A);
        int fill = (int) Math.ceil(barWidth * progress);
        if (fill > 0) {
            graphics.fill(barX, barY, barX + fill, barY + 4, 0xFF53D987);
        }
    }
}
