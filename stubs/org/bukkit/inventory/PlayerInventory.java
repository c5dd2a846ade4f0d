// Stand-in for the Bukkit API (stubs/): 36 slots, the first of them the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    public void addItem(ItemStack... items) {
        for(ItemStack item : items) {
            ItemStack similar = Arrays.stream(slots).filter(stack -> stack != null && stack.isSimilar(item)).findFirst().orElse(null);
            if(similar != null) {
                similar.amount += item.amount;
            } else {
                slots[Arrays.asList(slots).indexOf(null)] = item;
            }
        }
    }

    public void removeItem(ItemStack... items) {
        for(ItemStack item : items) {
            int left = item.amount;
            for(int slot = 0; slot < slots.length && left > 0; slot++) {
                if(slots[slot] != null && slots[slot].isSimilar(item)) {
                    int taken = Math.min(left, slots[slot].amount);
                    slots[slot].amount -= taken;
                    left -= taken;
                    if(slots[slot].amount == 0) {
                        slots[slot] = null;
                    }
                }
            }
        }
    }

    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
    }
}
