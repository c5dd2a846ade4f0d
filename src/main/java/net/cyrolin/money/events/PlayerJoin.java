/*
 * On each player join, creates an Accounts object for that player and calls setup on it once.
 */
package net.cyrolin.money.events;

import net.cyrolin.money.database.Accounts;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onJoin (PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Accounts accounts = new Accounts(player);
        accounts.setup();
    }
}
