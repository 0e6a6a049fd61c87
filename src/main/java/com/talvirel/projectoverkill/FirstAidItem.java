/*
 * A usable healing item. Using it first asks RubyKnifeCombat.canUseFirstAid, then plays a brush
 * animation for a time set by the pulse count. When the use finishes on the server, it passes the
 * pulses to RubyKnifeCombat.startFirstAid, removes one item outside creative mode and shows its
 * own overlay message.
 */
package com.talvirel.projectoverkill;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

public final class FirstAidItem extends Item {
    private final int healingPulses;
    private final String appliedMessageKey;

    public FirstAidItem(Properties properties, int healingPulses, String appliedMessageKey) {
        super(properties);
        // Clamped so that zero or negative counts still give one pulse; for example, 0 becomes 1.
        this.healingPulses = Math.max(1, healingPulses);
        this.appliedMessageKey = appliedMessageKey;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // Four pulses or fewer take 30 ticks to apply and more take 60: the 4-pulse item gets 30,
        // and the 8- and 10-pulse items get 60.
        return healingPulses <= 4 ? 30 : 60;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BRUSH;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Checked on both sides so the use never starts, but the message is sent only from the
        // server.
        if (!RubyKnifeCombat.canUseFirstAid(player)) {
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.translatable("message.projectoverkill.first_aid.not_needed"));
            }
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof Player player) || level.isClientSide()) {
            return stack;
        }
        // Checked again because the player may have healed, or a heal may have started, during the
        // use time.
        if (!RubyKnifeCombat.canUseFirstAid(player)) {
            player.sendOverlayMessage(Component.translatable("message.projectoverkill.first_aid.not_needed"));
            return stack;
        }
        RubyKnifeCombat.startFirstAid(player, healingPulses);
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        player.sendOverlayMessage(Component.translatable(appliedMessageKey));
        return stack;
    }
}
