package io.github.elledex.rankcolorplus.listeners;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.database.DatabaseManager;
import io.github.elledex.rankcolorplus.database.RequestData;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.storage.Storage;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Named;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads a player's stored color on join and saves it on quit, both off the main thread.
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

    @EventHandler
    public void onUserJoin(PlayerJoinEvent event) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                // Players without a stored row are not loaded; their data is created when they
                // first pick a color.
                if (requestData.userDataExist(databaseManager.getDatabase().getConnection(), event.getPlayer().getUniqueId().toString())) {
                    userStorage.load(event.getPlayer().getUniqueId().toString());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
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
