/*
 * Handles /cheque for players by turning part of the sender's balance into a glowing paper item
 * whose lore records the amount and the issuer. The money is deducted only after the item has
 * fitted into the inventory. Every path returns false, and consoles or other labels get no reply.
 */
package net.cyrolin.money.commands;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import net.cyrolin.money.Main;
import net.cyrolin.money.database.Money;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CHEQUE_COMMAND implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Main main = Main.getInstance();
        ItemStack cheque = null;
        ItemMeta chequem;
        String prefix = main.getConfig().getString("prefix");
        if(label.equals("cheque") && sender instanceof Player){
            Player player = (Player) sender;
            // Zero arguments or two or more print the usage line; exactly one argument continues
            // below.
            if(args.length == 0 | args.length >= 2){
                player.sendMessage(prefix + "§c/cheque <amount>");
            }
            if(args.length == 1){
                // Float.parseFloat also accepts forms such as "1e3" or "2.5f"; "NaN" parses but
                // fails the >= 0 test, while zero passes, so a zero-value cheque can be made.
                if(isFloat(args[0]) && Float.parseFloat(args[0]) >= 0){
                    // An amount above the balance is dropped without any message.
                    if(Double.parseDouble(args[0]) <= new Money(player).getMoney()) {
                        cheque = new ItemStack(Material.PAPER, 1);
                        chequem = cheque.getItemMeta();
                        chequem.setDisplayName(main.getConfig().getString("cheque.name"));
                        // The lore uses Float.toString of the amount, so 12.5 shows as "12.5" here
                        // but as "12.50" in the confirmation message.
                        chequem.setLore(Arrays.asList(main.getConfig().getString("cheque.money").replace("%money%",
                                "" + Float.parseFloat(args[0])), main.getConfig().getString("cheque.owner").replace("%owner%", player.getName())));
                        // HIDE_ENCHANTS hides the enchantment line, leaving only the glow on the
                        // item.
                        chequem.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
                        chequem.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        cheque.setItemMeta(chequem);
                        // If the single paper did not fit, the method returns before removeMoney,
                        // so the balance is unchanged.
                        if(!player.getInventory().addItem(cheque).isEmpty()) {
                            return false;
                        }
                        new Money(player).removeMoney(Float.parseFloat(args[0]));
                        player.sendMessage(prefix + main.getConfig().getString("cheque.created").replace("%money%", returnSplitSold(Float.parseFloat(args[0]))));
                    }
                }
            }
        }
        return false;
    }

    public boolean isFloat(String f){
        try{
            Float.parseFloat(f);
        }catch (NumberFormatException e){
            return false;
        }
        return true;
    }

    public static String returnSplitSold (float f) {
        // Formats as US currency, then strips "$" and ".00": 1234.5 becomes "1,234.50" and 1234
        // becomes "1,234".
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(f).replace("$", "").replace(".00", "");
    }
}
