/*
 * Transfers money between online players via /pay <player> <amount>. It checks, in order, that the
 * target is online, that the amount parses and is not negative, and that the sender's balance
 * covers it. It then debits the sender, credits the target through separate Money objects and
 * messages both. Consoles are ignored, and one argument or three or more get no reply.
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

public class PAY_COMMAND implements CommandExecutor{

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Main main = Main.getInstance();
        String prefix = main.getConfig().getString("prefix");

        if(label.equals("pay") && sender instanceof Player){
            Player player = (Player) sender;
            if(args.length == 0){
                player.sendMessage(prefix + "§c/pay <player> <amount>");
                return false;
            }else if(args.length == 2){
                String targetName = args[0];
                Player target;
                if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                    target = Bukkit.getPlayer(targetName);
                }else{
                    player.sendMessage(prefix + main.getConfig().getString("pay.player_not_found"));
                    return false;
                }
                // Zero passes this check, while "NaN" fails it because NaN >= 0 is false.
                if(isFloat(args[1]) && Float.parseFloat(args[1]) >= 0){
                    // A balance equal to the amount is enough: with 100, paying 100 succeeds but
                    // paying 100.01 does not.
                    if(new Money(player).getMoney() >= Float.parseFloat(args[1])){
                        // Paying yourself is allowed; target equals player, so the debit and
                        // credit cancel out.
                        new Money(player).removeMoney(Float.parseFloat(args[1]));
                        new Money(target).addMoney(Float.parseFloat(args[1]));
                        player.sendMessage(prefix + main.getConfig().getString("pay.send_money").replace("%money%", returnSplitSold(Float.parseFloat(args[1]))).replace("%target%", target.getName()));
                        target.sendMessage(prefix + main.getConfig().getString("pay.receive_money").replace("%money%", returnSplitSold(Float.parseFloat(args[1]))).replace("%player%", player.getName()));
                    }else{
                        player.sendMessage(prefix + main.getConfig().getString("pay.not_have_enough_money"));
                        return false;
                    }
                }else{
                    player.sendMessage(prefix + main.getConfig().getString("pay.wrong_format"));
                    return false;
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
        // 200.5 displays as "200.50" and 200 as "200".
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(f).replace("$", "").replace(".00", "");
    }
}
