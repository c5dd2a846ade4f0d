/*
 * Answers /money from players only. With no arguments it shows the sender's own balance, with one
 * online player name it shows that player's balance, and with more arguments it does nothing. Both
 * replies format the amount through returnSplitSold.
 */
package net.cyrolin.money.commands;

import java.text.NumberFormat;
import java.util.Locale;

import net.cyrolin.money.Main;
import net.cyrolin.money.database.Money;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MONEY_COMMAND implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Main main = Main.getInstance();
        String prefix = main.getConfig().getString("prefix");
        if(label.equals("money") && sender instanceof Player){
            Player player = (Player) sender;
            if(args.length == 0){
                player.sendMessage(prefix + main.getConfig().getString("money.money").replace("%money%", returnSplitSold(new Money(player).getMoney())));
            }
            if(args.length == 1){
                String targetName = args[0];
                Player target;
                // An offline or unknown name sends money.player_not_found and stops.
                if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                    target = Bukkit.getPlayer(targetName);
                }else{
                    sender.sendMessage(prefix + main.getConfig().getString("money.player_not_found"));
                    return false;
                }
                // The target is not told that their balance was viewed.
                sender.sendMessage(prefix + main.getConfig().getString("money.target_money").replace("%target%", target.getName()).replace("%money%", returnSplitSold(new Money(target).getMoney())));
            }
        }
        return false;
    }

    public static String returnSplitSold (float f) {
        // Formats as US currency without the symbol and drops ".00": 75 becomes "75" and 1234.56
        // becomes "1,234.56".
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(f).replace("$", "").replace(".00", "");
    }
}
