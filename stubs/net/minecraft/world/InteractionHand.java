// Stand-in for Minecraft's hands; the stand-in player has only a main hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
