// Stand-in for the Bukkit API (stubs/): a stack of one material; its meta is handed out and taken in as a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    /**
     * A null stack throws here. Bukkit returns false.
     */
    public boolean isSimilar(ItemStack stack) {
        return type == stack.type && meta.equals(stack.meta);
    }
}
