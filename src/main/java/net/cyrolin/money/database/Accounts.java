/*
 * Keeps a player's account by UUID string. setup adds a row with 0 money when the query finds
 * none, then adds this object to the plug-in's shared list. delete drops every listed entry with
 * that UUID and leaves the database row.
 */
package net.cyrolin.money.database;

import java.sql.SQLException;

import net.cyrolin.money.Main;

import org.bukkit.entity.Player;

public class Accounts {

    private Main main = Main.getInstance();

    private String uuid;

    public Accounts(Player player) {
        this.uuid = player.getUniqueId().toString();
    }

    public void setup(){
        boolean exists = (boolean) main.getMySQL().query("SELECT * FROM accounts WHERE uuid='" + uuid + "'", rs -> {
            try {
                return rs.next();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // A failed read counts as no row, so an insert follows.
            return false;
        });
        if(!exists){
            main.getMySQL().update("INSERT INTO accounts (uuid, money) VALUES ('" + uuid + "', 0)");
        }
        main.getAccounts().add(this);
    }

    public void delete(){
        main.getAccounts().removeIf(account -> account.uuid.equals(uuid));
    }
}
