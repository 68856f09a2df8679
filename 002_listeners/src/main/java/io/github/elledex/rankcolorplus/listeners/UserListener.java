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
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class UserListener implements Listener {

    @Inject private RankColorPlus plugin;
    @Inject @Named("user-storage") private Storage<String, User> userStorage;
    @Inject @Named("request-data") private RequestData requestData;
    @Inject @Named("database-manager") private DatabaseManager databaseManager;

    /**
     * This event fires off the main thread, so the blocking database check does not stall the
     * server. Only players with stored data are loaded.
     */
    @EventHandler
    public void onUserPreLogin(AsyncPlayerPreLoginEvent event) {
        try {
            if(requestData.userDataExist(databaseManager.getDatabase().getConnection(), event.getUniqueId().toString()))
                userStorage.load(event.getUniqueId().toString());
        } catch (SQLException sqlException) {
            // On an SQL error the login still goes ahead, just without loaded data.
            sqlException.printStackTrace();
        }
    }

    @EventHandler
    public void onUserQuit(PlayerQuitEvent event) {
        // Saving runs asynchronously so the database write stays off the main thread. It uses the
        // same UUID string key as the load.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> userStorage.save(event.getPlayer().getUniqueId().toString()));
    }

}
