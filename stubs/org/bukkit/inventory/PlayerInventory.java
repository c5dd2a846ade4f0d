// Stand-in for the Bukkit API (stubs/): 36 slots, the first of them the main hand.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    // What does not fit is handed back, by its index in items.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for(int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            ItemStack similar = Arrays.stream(slots).filter(stack -> stack != null && stack.isSimilar(item)).findFirst().orElse(null);
            int empty = Arrays.asList(slots).indexOf(null);
            if(similar != null) {
                // Amounts merge into the first similar stack with no cap. Bukkit fills a stack
                // only up to the material's maximum size and puts the rest into further slots.
                similar.amount += item.amount;
            } else if(empty >= 0) {
                slots[empty] = item;
            } else {
                left.put(i, item);
            }
        }
        return left;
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
