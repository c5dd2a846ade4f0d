/*
 * Runs the money plug-in end to end on the stub Server, which is built once before all tests and
 * loads and enables the plug-in. Each test joins players and types commands as them or as the
 * console. It then checks balances, the last message each sender got, the accounts table, the
 * inventory and banks.yml. All tests share one server, database and account list.
 */
package net.cyrolin.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import net.cyrolin.money.database.Bank;
import net.cyrolin.money.database.Money;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in on the stand-in server with the real plugin.yml and config.yml, against MariaDB.
class MoneyTest {

    // Player names are new to the database on each run.
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    /**
     * Static, so JUnit gives the whole class one temporary directory, and the plug-in's data
     * folder is created under it.
     */
    @TempDir
    static File folder;
    static Server server;
    static Main main;
    static String prefix;

    /**
     * The Server constructor creates and enables the class that plugin.yml names as main, so
     * Main.getInstance() can only be reached after it.
     */
    @BeforeAll
    static void start() throws ReflectiveOperationException {
        server = new Server(folder);
        main = Main.getInstance();
        prefix = main.getConfig().getString("prefix");
    }

    /**
     * Appending RUN gives the player a name-based UUID that is new to the database. Server.run
     * ignores a repeat join of an online player, so the same Player comes back.
     */
    static Player join(String name) {
        server.run("join " + name + RUN);
        return server.getPlayer(name + RUN);
    }

    /**
     * The sender's name comes first, so Server.run treats the rest of the line as that sender's
     * command; the console's name is console.
     */
    static void type(CommandSender sender, String line) {
        server.run(sender.getName() + " " + line);
    }

    static float money(Player player) {
        return new Money(player).getMoney();
    }

    static String last(CommandSender sender) {
        return sender.getMessages().get(sender.getMessages().size() - 1);
    }

    /**
     * Replacements come in placeholder-value pairs applied in order: "%target%", "Bob", "%money%",
     * "0" swaps %target% for Bob and then %money% for 0.
     */
    static String text(String key, String... replacements) {
        String text = main.getConfig().getString(key);
        for(int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        return text;
    }

    static void assertSent(CommandSender sender, String key, String... replacements) {
        assertEquals(prefix + text(key, replacements), last(sender));
    }

    /**
     * Counts the rows for the UUID straight from the database, so a second insert on rejoin would
     * show as 2.
     */
    static int rows(Player player) throws SQLException {
        try(Connection connection = main.getMySQL().getConnection();
                ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM accounts WHERE uuid='" + player.getUniqueId() + "'")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void enableMakesTableCommandsAndConfig() throws SQLException {
        try(Connection connection = main.getMySQL().getConnection()) {
            assertTrue(connection.getMetaData().getTables(null, null, "accounts", null).next());
        }
        for(String name : List.of("pay", "money", "madmin", "cheque")) {
            assertNotNull(main.getCommand(name).getExecutor());
        }
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(main.getDataFolder(), "config.yml"));
        assertEquals(main.getConfig().getString("cheque.money"), saved.getString("cheque.money"));
    }

    @Test
    void joinMakesOneAccountThatOutlivesQuit() throws SQLException {
        // Other tests' players may still be listed, so sizes are compared with this count rather
        // than as totals.
        int listed = main.getAccounts().size();
        Player player = join("Join");
        assertEquals(1, rows(player));
        assertEquals(0, money(player));
        assertEquals(listed + 1, main.getAccounts().size());
        new Money(player).setMoney(7);
        server.run("quit " + player.getName());
        assertEquals(listed, main.getAccounts().size());
        // The rejoin must find the old row rather than insert a new one, so the count stays 1 and
        // the 7 set before quitting is read back.
        join("Join");
        assertEquals(1, rows(player));
        assertEquals(7, money(player));
    }

    @Test
    void moneyShowsBalances() {
        Player alice = join("MoneyA");
        Player bob = join("MoneyB");
        new Money(alice).setMoney(12);
        type(alice, "money");
        assertSent(alice, "money.money", "%money%", "12");
        type(alice, "money " + bob.getName());
        assertSent(alice, "money.target_money", "%target%", bob.getName(), "%money%", "0");
        type(alice, "money Nobody");
        assertSent(alice, "money.player_not_found");
    }

    @Test
    void payMovesMoneyOnlyWhenItCan() {
        Player alice = join("PayA");
        Player bob = join("PayB");
        new Money(alice).setMoney(100);
        type(alice, "pay " + bob.getName() + " 30");
        assertEquals(70, money(alice));
        assertEquals(30, money(bob));
        assertSent(alice, "pay.send_money", "%money%", "30", "%target%", bob.getName());
        assertSent(bob, "pay.receive_money", "%money%", "30", "%player%", alice.getName());
        type(bob, "pay " + alice.getName() + " 1000");
        assertSent(bob, "pay.not_have_enough_money");
        type(alice, "pay " + bob.getName() + " -5");
        assertSent(alice, "pay.wrong_format");
        assertEquals(70, money(alice));
        assertEquals(30, money(bob));
        type(alice, "pay " + bob.getName() + " lots");
        assertSent(alice, "pay.wrong_format");
        type(alice, "pay Nobody 5");
        assertSent(alice, "pay.player_not_found");
        type(alice, "pay");
        assertEquals(prefix + "§c/pay <player> <amount>", last(alice));
    }

    @Test
    void madminChangesBalancesForAdminsOnly() {
        Player admin = join("AdminA");
        Player target = join("AdminT");
        // op sets the flag that the stub's hasPermission returns for any permission.
        server.run("op " + admin.getName());
        type(admin, "madmin set " + target.getName() + " 50");
        assertEquals(50, money(target));
        assertSent(target, "madmin.money", "%money%", "50");
        type(admin, "madmin add " + target.getName() + " 10");
        assertEquals(60, money(target));
        assertSent(target, "madmin.add_money", "%money%", "10");
        type(admin, "madmin remove " + target.getName() + " 20");
        assertEquals(40, money(target));
        assertSent(target, "madmin.remove_money", "%money%", "20");
        // take moves money from the target to the sender: 40 - 15 leaves 25, and the admin, who
        // joined with 0, ends with 15. Its confirmation is expected without the prefix.
        type(admin, "madmin take " + target.getName() + " 15");
        assertEquals(25, money(target));
        assertEquals(15, money(admin));
        assertEquals(text("madmin.take_money", "%money%", "15", "%target%", target.getName()), last(admin));
        type(server.getConsoleSender(), "madmin take " + target.getName() + " 5");
        assertSent(server.getConsoleSender(), "madmin.only_players");
        type(admin, "madmin set " + target.getName());
        assertEquals(prefix + "§c/madmin <set/add/remove/take> <player> <amount>", last(admin));
        type(admin, "madmin add " + target.getName() + " ten");
        assertSent(admin, "madmin.wrong_format");
        type(target, "madmin set " + target.getName() + " 1000");
        assertEquals(25, money(target));
    }

    @Test
    void chequeTakesMoneyIntoPaper() {
        Player player = join("Cheque");
        new Money(player).setMoney(50);
        // 50 - 20 leaves 30, and the cheque lands in slot 0, the main hand, of the empty
        // inventory.
        type(player, "cheque 20");
        assertEquals(30, money(player));
        assertSent(player, "cheque.created", "%money%", "20");
        ItemStack cheque = player.getInventory().getItemInMainHand();
        ItemMeta meta = cheque.getItemMeta();
        assertEquals(Material.PAPER, cheque.getType());
        assertEquals(text("cheque.name"), meta.getDisplayName());
        // The lore shows the amount as 20.0, a float turned into text, while the chat message uses
        // 20.
        assertEquals(List.of(text("cheque.money", "%money%", "20.0"), text("cheque.owner", "%owner%", player.getName())), meta.getLore());
        assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        // 31 exceeds the 30 left and -5 is invalid; both must be refused without any message,
        // which the unchanged count checks.
        int sent = player.getMessages().size();
        type(player, "cheque 31");
        type(player, "cheque -5");
        assertEquals(30, money(player));
        assertEquals(sent, player.getMessages().size());
        type(player, "cheque");
        assertEquals(prefix + "§c/cheque <amount>", last(player));
        // A full inventory: the cheque for 20 and 35 for other amounts, then one that does not fit.
        new Money(player).setMoney(2000);
        // Cheques 21 to 55 cost 1330 in all, so 2000 - 1330 = 670. Each has its own lore, so none
        // stacks with another and they fill the 35 free slots.
        for(int i = 21; i <= 55; i++) {
            type(player, "cheque " + i);
        }
        // No slot is free, and the balance must stay at 670, so a cheque that cannot be placed
        // costs nothing.
        type(player, "cheque 100");
        assertEquals(670, money(player));
    }

    @Test
    void clickCashesOneCheque() {
        Player player = join("Click");
        new Money(player).setMoney(50);
        type(player, "cheque 20");
        // A click line fires a right-click in the air; 30 + 20 brings the balance back to 50 and
        // empties the hand.
        type(player, "click");
        assertEquals(50, money(player));
        assertSent(player, "cheque.click", "%money%", "20");
        assertEquals(Material.AIR, player.getInventory().getItemInMainHand().getType());
        type(player, "click");
        // Plain paper without cheque meta goes into the empty slot 0, so the click must leave both
        // the paper and the balance as they are.
        player.getInventory().addItem(new ItemStack(Material.PAPER, 1));
        type(player, "click");
        assertEquals(50, money(player));
        assertEquals(Material.PAPER, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    void bankKeepsOwnerAndClient() {
        Player owner = join("BankO");
        Player client = join("BankC");
        File banks = new File(main.getDataFolder(), "banks.yml");
        new Bank(owner).createBank("gold");
        new Bank(client).joinBank("gold");
        assertTrue(main.inBank.contains(client));
        new Bank(client).leaveBank();
        assertNull(YamlConfiguration.loadConfiguration(banks).get("banks.gold.client"));
        assertFalse(main.inBank.contains(client));
        new Bank(client).deleteBank("gold");
        assertEquals(owner.getName(), YamlConfiguration.loadConfiguration(banks).get("banks.gold.owner"));
        // The owner's delete removes the whole gold section and takes the owner out of inBank,
        // unlike the client's delete just before.
        new Bank(owner).deleteBank("gold");
        assertNull(YamlConfiguration.loadConfiguration(banks).get("banks.gold"));
        assertFalse(main.inBank.contains(owner));
    }
}
