/*
 * Starts and stops the plugin's services, using parts that the injector places into the fields.
 * start registers the placeholder and Vault hooks, sets up both commands, prepares the database
 * that the database manager returns, and then registers the user and menu listeners. end closes
 * that database's connection and saves the stored users. Both methods rely on the fields having
 * already been filled by the injector.
 */
package io.github.elledex.rankcolorplus.service;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.command.RankColorCommand;
import io.github.elledex.rankcolorplus.command.RankColorPlusCommand;
import io.github.elledex.rankcolorplus.database.DatabaseManager;
import io.github.elledex.rankcolorplus.hook.PlaceholdersHook;
import io.github.elledex.rankcolorplus.hook.vault.VaultHook;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.storage.Storage;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class MainService {

    @Inject private RankColorPlus plugin;

    @Inject private PlaceholdersHook placeholdersHook;

    @Inject private RankColorPlusCommand rankColorPlusCommand;
    @Inject private RankColorCommand rankColorCommand;

    @Inject @Named("database-manager") private DatabaseManager databaseManager;
    /**
     * The two listener fields share the Listener type, so only their names pick which binding each
     * one receives. Those names must match the names used in the module.
     */
    @Inject @Named("user-listener") private Listener userListener;
    @Inject @Named("menu-listener") private Listener menuListener;
    @Inject @Named("user-storage") private Storage<String, User> userStorage;

    @Inject private VaultHook vaultHook;

    /**
     * Listeners are registered last, so no events arrive before database setup has run.
     */
    public void start() {
        placeholdersHook.register();

        vaultHook.register();

        rankColorCommand.setup();
        rankColorPlusCommand.setup();

        databaseManager.getDatabase().setup();

        registerListeners();
    }

    /**
     * Called on shutdown; users held in storage are written out here.
     */
    public void end() {
        databaseManager.getDatabase().closeConnection();
        userStorage.saveAll();
    }

    /**
     * Registering under this plugin lets Bukkit drop the listeners when the plugin disables.
     */
    private void registerListeners() {
        Bukkit.getServer().getPluginManager().registerEvents(userListener, plugin);
        Bukkit.getServer().getPluginManager().registerEvents(menuListener, plugin);
    }
}
