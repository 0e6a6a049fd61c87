// Stand-in for Minecraft's item stack: item, count and damage.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    public int count;
    public int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void hurtAndBreak(int amount, LivingEntity owner, EquipmentSlot slot) {
        // Neither Unbreaking nor creative mode is checked here, so every call adds the damage,
        // unlike Minecraft.
        if (item.properties.maxDamage > 0 && (damage += amount) >= item.properties.maxDamage) {
            shrink(1);
            damage = 0;
        }
    }
}
