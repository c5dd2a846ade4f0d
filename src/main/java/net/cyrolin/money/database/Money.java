/*
 * Reads and writes one player's balance in the accounts table through the plugin's MySQL helper,
 * matching rows by the UUID string. The add, remove and reset methods all go through setMoney.
 * setMoney issues an UPDATE, so it changes nothing when no row exists for the UUID.
 */
package net.cyrolin.money.database;

import java.sql.SQLException;

import net.cyrolin.money.Main;

import org.bukkit.entity.Player;

public class Money {

    private Main main = Main.getInstance();

    private static final String TABLE = "accounts";

    private Player player;
    private String uuid;

    public Money(Player player) {
        this.player = player;
        this.uuid = player.getUniqueId().toString();
    }

    public float getMoney(){
        // The lambda returns a value, which selects the Function overload of query. A missing row
        // or an SQLException gives 0.
        return (float) Main.getInstance().getMySQL().query("SELECT * FROM " + TABLE + " WHERE uuid='" + uuid + "'", rs -> {
            try {
                if (rs.next()){
                    return rs.getFloat("money");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return 0F;
        });
    }

    public void addMoney(float money){
        setMoney(getMoney() + money);
    }

    public void removeMoney(float money){
        // Clamps at zero: a balance of 5 minus 8 becomes 0, and 10 minus 4 becomes 6.
        setMoney(getMoney() < money ? 0 : getMoney() - money);
    }

    public void resetMoney(){
        setMoney(0);
    }

    public void setMoney(float money){
        Main.getInstance().getMySQL().update("UPDATE " + TABLE + " SET money='" + money + "' WHERE uuid='" + uuid + "'");
    }


}
