/*
 * Redeems cheques. When a player right-clicks while holding paper that has the HIDE_ENCHANTS flag,
 * the amount written in its first lore line is parsed and added to their balance. The player then
 * gets a confirmation message and one matching cheque is removed from their inventory.
 */
package net.cyrolin.money.events;

import java.text.NumberFormat;
import java.util.Locale;

import net.cyrolin.money.Main;
import net.cyrolin.money.database.Money;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerClick implements Listener {

    @EventHandler
    public void onClick (PlayerInteractEvent event) {
        Main main = Main.getInstance();
        Player player = event.getPlayer();
        Action action = event.getAction();
        ItemStack itemStack = player.getItemInHand();
        String prefix = "§b§lMONEY §8» ";

        // Any other item leaves the event untouched.
        if(!itemStack.getType().equals(Material.PAPER))
            return;

        if(!itemStack.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS))
            return;

        // removeItem matches on item meta, so this one-item copy reproduces the held cheque's
        // name, lore, enchantment and flag. That way exactly one cheque is taken from the stack.
        ItemStack cheque = new ItemStack(Material.PAPER, 1);
        ItemMeta chequem = cheque.getItemMeta();
        chequem.setDisplayName(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        chequem.setLore(player.getInventory().getItemInMainHand().getItemMeta().getLore());
        chequem.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        chequem.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        cheque.setItemMeta(chequem);

        if(action.equals(Action.RIGHT_CLICK_AIR) | action.equals(Action.RIGHT_CLICK_BLOCK)) {
            // Argent Cheque
            String lore = itemStack.getItemMeta().getLore().get(0);
            if(lore != null) {
                // The config template cheque.money with %money% removed is stripped from the
                // trimmed lore. For example, a template "Value: %money%" and lore "Value: 250"
                // leave "250", which parses to 250.0. Text that does not parse throws, and no
                // money is added.
                float money = Float.parseFloat(lore.trim().replace(main.getConfig().getString("cheque.money").replace("%money%", ""), ""));
                new Money(player).addMoney(money);
                player.sendMessage(prefix + main.getConfig().getString("cheque.click").replace("%money%", returnSplitSold(money)));
                player.getInventory().removeItem(cheque);
                player.updateInventory();
            }
        }
    }

    /**
     * Formats with US currency grouping, then drops "$" and ".00". For example, 1234.0 becomes
     * "$1,234.00" and then "1,234", while 12.5 becomes "12.50".
     */
    public static String returnSplitSold(float f){
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(f).replace("$", "")
                .replace(".00", "");
    }

}
