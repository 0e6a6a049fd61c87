/*
 * Adds nothing to Item; the knife's slash is handled in RubyKnifeCombat.
 */
package com.talvirel.projectoverkill;

import net.minecraft.world.item.Item;

public final class RubyKnifeItem extends Item {
    public RubyKnifeItem(Properties properties) {
        super(properties);
    }
}
