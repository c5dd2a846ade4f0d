/*
 * Bootstraps the economy plugin: on enable it stores the shared static instance, builds a DBCP
 * MySQL connection pool from config and hands it to MySQL, then wires the four command executors
 * and three event listeners. The command classes read their messages through getInstance(), so
 * instance has to be set before any of them runs.
 */
package net.cyrolin.money;

import java.util.ArrayList;
import java.util.List;

import net.cyrolin.money.commands.CHEQUE_COMMAND;
import net.cyrolin.money.commands.MADMIN_COMMAND;
import net.cyrolin.money.commands.MONEY_COMMAND;
import net.cyrolin.money.commands.PAY_COMMAND;
import net.cyrolin.money.database.Accounts;
import net.cyrolin.money.database.MySQL;
import net.cyrolin.money.events.PlayerClick;
import net.cyrolin.money.events.PlayerJoin;
import net.cyrolin.money.events.PlayerQuit;

import org.apache.commons.dbcp2.BasicDataSource;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Assigned at the start of onEnable and null until then.
     */
    public static Main instance;

    public static Main getInstance() {
        return instance;
    }

    private BasicDataSource connectionPool;
    private MySQL mySQL;

    /**
     * These lists start null and are replaced with new empty lists on every enable, so anything
     * held from a previous enable is dropped.
     */
    private List<Accounts> accounts;
    public List<Player> inBank, baltop;

    @Override
    public void onEnable() {

        // основные листы

        instance = this;

        this.accounts = new ArrayList<>();
        this.baltop = new ArrayList<>();
        this.inBank = new ArrayList<>();

        // основные настройки

        this.initConnection();
        this.registerCommands();
        this.registerEvents();

        // конфиг

        getConfig().options().copyDefaults(true);
        saveConfig();

    }

    private void registerEvents() {
        final PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerJoin(), this);
        pm.registerEvents(new PlayerQuit(), this);
        pm.registerEvents(new PlayerClick(), this);
    }

    private void registerCommands() {
        // Each name must be declared in plugin.yml, otherwise getCommand returns null and
        // setExecutor throws.
        getCommand("pay").setExecutor(new PAY_COMMAND());
        getCommand("money").setExecutor(new MONEY_COMMAND());
        getCommand("madmin").setExecutor(new MADMIN_COMMAND());
        getCommand("cheque").setExecutor(new CHEQUE_COMMAND());
    }

    private void initConnection() {
        connectionPool = new BasicDataSource();
        connectionPool.setDriverClassName("com.mysql.jdbc.Driver");
        connectionPool.setUsername(getConfig().getString("user"));
        connectionPool.setPassword(getConfig().getString("password"));
        connectionPool.setUrl("jdbc:mysql://" + getConfig().getString("mysql") + "?autoReconnect=true");
        // The pool opens one connection at start and never holds more than ten at once.
        connectionPool.setInitialSize(1);
        connectionPool.setMaxTotal(10);
        mySQL = new MySQL(connectionPool);
        mySQL.createTables();
    }

    public MySQL getMySQL() {
        return mySQL;
    }

    public List<Accounts> getAccounts() {
        return accounts;
    }


}
