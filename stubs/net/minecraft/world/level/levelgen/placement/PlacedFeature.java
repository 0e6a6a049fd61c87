// Stand-in for Minecraft's placed feature type; the stand-in game reads placed features from the data JSON.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
