/*
 * Implements /madmin for holders of money.admin. With exactly three arguments it sets, adds to or
 * removes from an online player's balance, or with take moves an amount from that player to the
 * issuing admin. Fewer than three arguments print usage, while more than three, an unknown
 * subcommand or a missing permission produce no reply. Each branch resolves the target, validates
 * the amount with isFloat, then works through fresh Money objects and tells the target what
 * happened.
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

public class MADMIN_COMMAND implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Main main = Main.getInstance();
        String prefix = main.getConfig().getString("prefix");
        // Players and console alike pass here if they hold money.admin; only take further requires
        // a player sender.
        if(label.equals("madmin") && sender.hasPermission("money.admin")){
            if(args.length <= 2){
                sender.sendMessage(prefix + "§c/madmin <set/add/remove/take> <player> <amount>");
                return false;
            }else if(args.length == 3){
                // The four subcommand checks are separate ifs, but args[0] can equal at most one
                // of the words, so only one branch runs.
                if(args[0].equals("set")){
                    String targetName = args[1];
                    Player target;
                    // The target must be an online player; otherwise player_not_found goes to the
                    // sender and nothing changes.
                    if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                        target = Bukkit.getPlayer(targetName);
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.player_not_found"));
                        return false;
                    }
                    // Amounts are not checked for sign or balance here, so any value
                    // Float.parseFloat accepts, negatives included, goes straight to Money.
                    if(isFloat(args[2])){
                        new Money(target).setMoney(Float.parseFloat(args[2]));
                        // Only the target is messaged, with the balance re-read through a new
                        // Money after the set; for example, setting 1500 shows "1,500".
                        target.sendMessage(prefix + main.getConfig().getString("madmin.money").replace("%money%", returnSplitSold(new Money(target).getMoney())));
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.wrong_format"));
                        return false;
                    }
                }
                if(args[0].equals("add")){
                    String targetName = args[1];
                    Player target;
                    if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                        target = Bukkit.getPlayer(targetName);
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.player_not_found"));
                        return false;
                    }
                    if(isFloat(args[2])){
                        new Money(target).addMoney(Float.parseFloat(args[2]));
                        // The target sees the amount added, not the new total.
                        target.sendMessage(prefix + main.getConfig().getString("madmin.add_money").replace("%money%", returnSplitSold(Float.parseFloat(args[2]))));
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.wrong_format"));
                        return false;
                    }
                }
                if(args[0].equals("remove")){
                    String targetName = args[1];
                    Player target;
                    if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                        target = Bukkit.getPlayer(targetName);
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.player_not_found"));
                        return false;
                    }
                    if(isFloat(args[2])){
                        new Money(target).removeMoney(Float.parseFloat(args[2]));
                        target.sendMessage(prefix + main.getConfig().getString("madmin.remove_money").replace("%money%", returnSplitSold(Float.parseFloat(args[2]))));
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.wrong_format"));
                        return false;
                    }
                }
                // take needs a player sender because the admin's own balance receives the money.
                if(args[0].equals("take")){
                    Player player;
                    if(!(sender instanceof Player)){
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.only_players"));
                        return false;
                    }else{
                        player = (Player)sender;
                    }
                    String targetName = args[1];
                    Player target;
                    if(Bukkit.getPlayer(targetName) != null && Bukkit.getPlayer(targetName).isOnline()){
                        target = Bukkit.getPlayer(targetName);
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.player_not_found"));
                        return false;
                    }
                    if(isFloat(args[2])){
                        // The target is debited first and the admin is then credited the same
                        // amount; there is no balance check, so the full amount is credited
                        // whatever the target holds.
                        new Money(target).removeMoney(Float.parseFloat(args[2]));
                        target.sendMessage(prefix + main.getConfig().getString("madmin.remove_money").replace("%money%", returnSplitSold(Float.parseFloat(args[2]))));
                        new Money(player).addMoney(Float.parseFloat(args[2]));
                        // Unlike the other replies, this confirmation is sent without the prefix,
                        // and it fills in both %money% and %target%.
                        player.sendMessage(main.getConfig().getString("madmin.take_money").replace("%money%", returnSplitSold(Float.parseFloat(args[2]))).replace("%target%", target.getName()));
                    }else{
                        sender.sendMessage(prefix + main.getConfig().getString("madmin.wrong_format"));
                        return false;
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
        // Uses the same formatting as the other commands: 0.5 becomes "0.50" and 20 becomes "20".
        return NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(f).replace("$", "").replace(".00", "");
    }
}
