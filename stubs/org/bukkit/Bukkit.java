// Stand-in for the Bukkit API (stubs/): the static door to the running stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        // Exact name only. Bukkit also matches a name prefix, ignoring case.
        return server.getPlayer(name);
    }
}
