/*
 * On each player quit, creates an Accounts object for that player and calls delete on it once.
 */
package net.cyrolin.money.events;

import net.cyrolin.money.database.Accounts;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        Accounts accounts = new Accounts(player);
        accounts.delete();
    }
}
