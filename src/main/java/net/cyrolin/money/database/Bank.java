/*
 * Keeps bank ownership and membership in banks.yml under the plugin's data folder, as player names
 * stored at banks.<name>.owner and banks.<name>.client. Each instance loads the file once when it
 * is built and keeps editing that copy in memory. Every change writes the whole copy back to the
 * file. The player is added to or removed from the plugin's inBank collection only after that save
 * succeeds.
 */
package net.cyrolin.money.database;

import java.io.File;
import java.io.IOException;

import net.cyrolin.money.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Bank {

    private Main main = Main.getInstance();
    private Player player;
    private String uuid;
    private File file = new File(main.getDataFolder() + File.separator + "banks.yml");
    /**
     * Loaded when the object is created, so anything other Bank instances save later is not seen
     * here, and a save from this instance writes its older copy over theirs.
     */
    private YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

    public Bank (Player player) {
        this.player = player;
        this.uuid = player.getUniqueId().toString();
        File file = new File(main.getDataFolder() + File.separator + "banks.yml");
        // If banks.yml does not exist, an empty one is created; a failure is only printed.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writing the owner under an existing name replaces the previous owner.
     */
    public void createBank(String name) {
        configuration.set("banks."+name+".owner", player.getName());
        try {
            configuration.save(file);
            main.inBank.add(player);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void leaveBank() {
        // getKeys(true) yields every nested path, so any banks.X.client entry holding this
        // player's name is cleared. For example, banks.Gold.client = "Alex" is set to null when
        // Alex leaves.
        for(String path : configuration.getKeys(true)) {
            if(path.endsWith(".client") && player.getName().equals(configuration.get(path))) {
                configuration.set(path, null);
            }
        }
        try {
            configuration.save(file);
            main.inBank.remove(player);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void joinBank(String name) {
        // Each bank has a single client slot, so a second join replaces the previous client's
        // name.
        configuration.set("banks."+name+".client", player.getName());
        try {
            configuration.save(file);
            main.inBank.add(player);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void deleteBank(String name) {
        // Only the recorded owner can delete; for anyone else nothing changes and nothing is
        // reported.
        if(player.getName().equals(configuration.get("banks."+name+".owner"))) {
            configuration.set("banks."+name, null);
            try {
                configuration.save(file);
                main.inBank.remove(player);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
