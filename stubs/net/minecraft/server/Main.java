// Stand-in game console: loads the mod, makes a server level with one player and a client, runs commands from stdin.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.Loader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    // The stand-in biomes, and whether each is in the overworld.
    private static final Map<String, Boolean> BIOMES =
            Map.of("minecraft:plains", true, "minecraft:forest", true, "minecraft:nether_wastes", false);
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public LivingEntity mob;

    public Main() throws ReflectiveOperationException {
        Loader.load();
        level.addFreshEntity(player);
        Minecraft client = Minecraft.getInstance();
        client.level = new Level(true);
        client.player = new LocalPlayer(client.level);
    }

    /**
     * Reads commands from standard input, one per line, until the input ends, whereas Minecraft's
     * server Main parses launch options and starts a dedicated server.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) {
            return;
        }
        try {
            command(a);
        } catch (RuntimeException | IOException e) {
            System.out.println("bad command: " + line + " (" + e.getMessage() + ")");
        }
    }

    private void command(String[] a) throws IOException {
        switch (a[0]) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1]));
                if (item == null) {
                    System.out.println("unknown item: " + a[1]);
                    return;
                }
                int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                // Replaces the main hand with one stack capped at the item's max stack size, so
                // asking for 20 of an item that stacks to 8 gives 8; Minecraft's give adds to the
                // inventory and splits a large count into several stacks.
                player.mainHand = new ItemStack(item, Math.min(count, item.properties.maxStackSize));
                System.out.println("main hand: " + describe(player.mainHand));
            }
            case "summon" -> {
                // Takes an optional health, default 20, instead of the entity type that
                // Minecraft's summon requires, and places the mob at x 1.
                mob = new LivingEntity(level, a.length > 1 ? Float.parseFloat(a[1]) : 20.0F);
                mob.x = 1.0D;
                level.addFreshEntity(mob);
                System.out.println("summoned a mob with " + mob.getHealth() + " health");
            }
            case "attack" -> attack(mob());
            case "hurt" -> System.out.println(player.hurtServer(level, mob().damageSources().mobAttack(mob), Float.parseFloat(a[1]))
                    ? "the mob hits the player" : "the player rejects the hit");
            case "effect" -> {
                MobEffect effect = BuiltInRegistries.MOB_EFFECT.getValue(Identifier.parse(a[1]));
                if (effect == null) {
                    System.out.println("unknown effect: " + a[1]);
                    return;
                }
                // The number is a duration in ticks and always targets the player, whereas
                // Minecraft's effect give names its targets and takes a duration in seconds.
                player.addEffect(new MobEffectInstance(() -> effect, Integer.parseInt(a[2]), 0, false, true, true));
                System.out.println("effect " + a[1] + " for " + a[2] + " ticks");
            }
            case "use" -> System.out.println(player.mainHand.isEmpty() ? "nothing in the main hand"
                    : "use: " + player.mainHand.getItem().use(level, player, InteractionHand.MAIN_HAND));
            case "tick" -> {
                int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    level.tick();
                }
                System.out.println("ticked " + ticks);
            }
            case "sneak" -> System.out.println("sneaking: " + (player.shiftKeyDown = on(a[1])));
            case "sprint" -> System.out.println("sprinting: " + (player.sprinting = on(a[1])));
            case "move" -> {
                player.deltaMovement = new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                System.out.println("motion: " + a[1] + " " + a[2] + " " + a[3]);
            }
            case "gamemode" -> {
                // Only toggles instant building; Minecraft's creative mode also grants flight and
                // invulnerability.
                player.getAbilities().instabuild = switch (a[1]) {
                    case "creative" -> true;
                    case "survival" -> false;
                    default -> throw new IllegalArgumentException("unknown game mode " + a[1]);
                };
                System.out.println("game mode: " + a[1]);
            }
            case "status" -> status();
            case "tab" -> tab(a[1]);
            case "biome" -> biome(a[1]);
            case "hud" -> {
                ImageIO.write(hud(), "png", new File(a[1]));
                System.out.println("wrote " + a[1]);
            }
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    private LivingEntity mob() {
        if (mob == null) {
            throw new IllegalStateException("no mob; summon one first");
        }
        return mob;
    }

    private static boolean on(String value) {
        if (!value.equals("on") && !value.equals("off")) {
            throw new IllegalArgumentException("on or off");
        }
        return value.equals("on");
    }

    private void attack(LivingEntity target) {
        InteractionResult result = InteractionResult.PASS;
        for (AttackEntityCallback callback : AttackEntityCallback.EVENT.handlers) {
            result = callback.interact(player, level, InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
            if (result != InteractionResult.PASS) {
                System.out.println("attack: " + result);
                return;
            }
        }
        // A plain hit is 1 plus the held item's attack damage, with none of the attack-strength
        // scaling or critical hits of Minecraft's player attack.
        float damage = 1.0F + (player.mainHand.isEmpty() ? 0.0F : player.mainHand.getItem().properties.attackDamage);
        boolean hit = target.hurtServer(level, player.damageSources().playerAttack(player), damage);
        System.out.println(hit ? "plain hit: " + damage + " damage" : "plain hit rejected");
    }

    private void status() {
        System.out.printf("player: health %.1f/%.1f, %s%n", player.getHealth(), player.getMaxHealth(),
                player.getAbilities().instabuild ? "creative" : "survival");
        player.effects.values().forEach(e -> System.out.println(
                "effect: " + BuiltInRegistries.MOB_EFFECT.getKey(e.effect.value()) + ", " + e.duration + " ticks left"));
        System.out.println("main hand: " + describe(player.mainHand));
        int[] cooldown = player.getCooldowns().cooldowns.get(player.mainHand.getItem());
        if (cooldown != null) {
            System.out.println("cooldown: " + cooldown[0] + " of " + cooldown[1] + " ticks left");
        }
        if (player.isUsingItem()) {
            System.out.println("using: " + name(player.useItem.getItem()) + ", " + player.useTicks + " ticks left");
        }
        System.out.println(mob == null ? "mob: none" : String.format("mob: health %.1f/%.1f", mob.getHealth(), mob.getMaxHealth()));
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) {
            return "empty";
        }
        Item item = stack.getItem();
        return stack.count + " " + BuiltInRegistries.ITEM.getKey(item) + " (" + name(item) + ")"
                + (item.properties.maxDamage > 0 ? ", damage " + stack.damage + "/" + item.properties.maxDamage : "");
    }

    private static String name(Item item) {
        return Component.translatable(item.getDescriptionId()).getString();
    }

    private static void tab(String id) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.parse(id));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.location());
        if (tab == null) {
            System.out.println("unknown tab: " + id);
            return;
        }
        ItemStack icon = tab.getIconItem();
        System.out.println(tab.getDisplayName().getString() + (icon.isEmpty() ? "" : " (icon: " + name(icon.getItem()) + ")"));
        tab.getDisplayItems(key).forEach(stack -> System.out.println("  " + name(stack.getItem())));
    }

    private static void biome(String id) {
        Boolean overworld = BIOMES.get(id);
        if (overworld == null) {
            System.out.println("unknown biome: " + id);
            return;
        }
        List<ResourceKey<PlacedFeature>> features = BiomeModifications.features(
                new BiomeSelectionContext(Identifier.parse(id), overworld), GenerationStep.Decoration.UNDERGROUND_ORES);
        System.out.println(id + ": " + features.size() + " underground ore feature(s)");
        features.forEach(feature -> System.out.println("  " + feature.location() + " " + places(feature.location())));
    }

    private static String places(Identifier placed) {
        JsonObject json = Loader.json(worldgen(placed, "placed_feature"));
        if (json == null) {
            return "has no placed feature data";
        }
        Identifier configured = Identifier.parse(json.get("feature").getAsString());
        json = Loader.json(worldgen(configured, "configured_feature"));
        if (json == null) {
            return "has no configured feature data for " + configured;
        }
        List<String> blocks = new ArrayList<>();
        for (JsonElement target : json.getAsJsonObject("config").getAsJsonArray("targets")) {
            String block = target.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString();
            blocks.add(BuiltInRegistries.BLOCK.getValue(Identifier.parse(block)) == null ? "unknown block " + block : block);
        }
        return "places " + String.join(", ", blocks);
    }

    private static String worldgen(Identifier id, String kind) {
        return "data/" + id.namespace() + "/worldgen/" + kind + "/" + id.path() + ".json";
    }

    public BufferedImage hud() {
        Minecraft.getInstance().player.sync(player);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(graphics, DeltaTracker.ZERO));
        return graphics.image;
    }
}
