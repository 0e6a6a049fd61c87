// Stand-in for Minecraft's player: item cooldowns, abilities and action-bar messages, printed as lines.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(level, 20.0F);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void sendOverlayMessage(Component message) {
        // Prints the text to standard output, where Minecraft would show it to the player above
        // the hotbar.
        System.out.println("[action bar] " + message.getString());
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.cooldowns.values().removeIf(c -> --c[0] <= 0);
    }

    public static final class Abilities {
        public boolean instabuild;
    }

    public static final class ItemCooldowns {
        // Per item: ticks left, total ticks.
        public final Map<Item, int[]> cooldowns = new HashMap<>();

        public void addCooldown(ItemStack stack, int ticks) {
            cooldowns.put(stack.getItem(), new int[] {ticks, ticks});
        }

        public boolean isOnCooldown(ItemStack stack) {
            return cooldowns.containsKey(stack.getItem());
        }

        public float getCooldownPercent(ItemStack stack, float partialTick) {
            int[] cooldown = cooldowns.get(stack.getItem());
            return cooldown == null ? 0.0F : Math.max(0.0F, (cooldown[0] - partialTick) / cooldown[1]);
        }
    }
}
