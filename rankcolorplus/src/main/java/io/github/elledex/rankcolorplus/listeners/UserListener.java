package io.github.elledex.rankcolorplus.listeners;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.database.DatabaseManager;
import io.github.elledex.rankcolorplus.database.RequestData;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.storage.Storage;

import java.sql.SQLException;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads a player's stored color at pre-login and saves it on quit, both off the main thread.
 */
public class UserListener implements Listener {

    @Inject
    private RankColorPlus plugin;

    @Inject @Named("user-storage")
    private Storage<String, User> userStorage;

    @Inject @Named("request-data")
    private RequestData requestData;

    @Inject @Named("database-manager")
    private DatabaseManager databaseManager;

    /**
     * This event fires off the main thread, so the blocking database check does not stall the
     * server, and the colour is in place before the player can open the menu.
     */
    @EventHandler
    public void onUserPreLogin(AsyncPlayerPreLoginEvent event) {
        try {
            // Players without a stored row are not loaded; their data is created when they
            // first pick a color.
            if (requestData.userDataExist(databaseManager.getDatabase().getConnection(), event.getUniqueId().toString())) {
                userStorage.load(event.getUniqueId().toString());
            }
        } catch (SQLException e) {
            // On an SQL error the login still goes ahead, just without loaded data.
            e.printStackTrace();
        }
    }

    @EventHandler
    public void onUserQuit(PlayerQuitEvent event) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // Saving runs asynchronously, so the write completes after the player has already
            // disconnected.
            userStorage.save(event.getPlayer().getUniqueId().toString());
        });
    }
}
