// Stand-in for a Minecraft server (stubs/): loads the plug-in from plugin.yml, then plays what is typed:
//   join NAME | quit NAME | op NAME | NAME COMMAND [ARGS] | console COMMAND [ARGS] | NAME click
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("console");
    private final JavaPlugin plugin;

    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        console.setOp(true);
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins" + File.separator + description.getString("name")), description.getConfigurationSection("commands").getKeys(false));
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."));
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if(words.length < 2) {
            return;
        }
        if(words[0].matches("join|quit|op")) {
            Player player = players.computeIfAbsent(words[1], Player::new);
            if(words[0].equals("op")) {
                player.setOp(true);
            } else if(words[0].equals("join") && !player.isOnline()) {
                player.setOnline(true);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if(words[0].equals("quit") && player.isOnline()) {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                player.setOnline(false);
            }
            return;
        }
        CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
        if(sender == null) {
            System.out.println(words[0] + " is not online");
        } else if(words[1].equals("click") && sender instanceof Player) {
            pluginManager.callEvent(new PlayerInteractEvent((Player) sender, Action.RIGHT_CLICK_AIR));
        } else {
            PluginCommand command = plugin.getCommand(words[1]);
            if(command == null) {
                sender.sendMessage("Unknown command.");
            } else {
                // The executor's boolean result is dropped here. Bukkit first checks any
                // permission that plugin.yml gives the command, and sends the usage message when
                // the result is false.
                command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    public Player getPlayer(String name) {
        Player player = players.get(name);
        // Exact name match among online players only. Bukkit's getPlayer(String) also returns the
        // online player whose name best matches the given text as a prefix, ignoring case.
        return player != null && player.isOnline() ? player : null;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
