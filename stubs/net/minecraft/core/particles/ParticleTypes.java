// Stand-in for Minecraft's particle types; the stand-in game prints particles as lines.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final Options CRIMSON_SPORE = new Options("minecraft:crimson_spore");

    public record Options(String id) {
    }
}
