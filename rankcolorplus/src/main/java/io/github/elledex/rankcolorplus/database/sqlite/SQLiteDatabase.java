/*
 * Keeps one lazily opened JDBC connection to a SQLite file named rankcolor.db in the plugin's data
 * folder. setup sets the column list and calls firstConnection, which builds the file URL and
 * queues table creation on a Bukkit async task. getConnection opens or reopens the shared
 * connection whenever it is null or closed, and returns null if the driver class is missing or
 * connecting fails.
 */
package io.github.elledex.rankcolorplus.database.sqlite;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.database.Database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import team.unnamed.inject.Inject;

import org.bukkit.Bukkit;

public class SQLiteDatabase implements Database {

    @Inject
    private RankColorPlus plugin;

    private Connection connection;
    private String url, query;

    @Override
    public void setup() {
        // Same columns as the MySQL store, so both back ends hold the same RankColorPlus table
        // shape.
        query = "UUID varchar(36), Color varchar(16)";
        firstConnection();
    }

    @Override
    public Connection getConnection() {
        try {
            if (this.connection == null || this.connection.isClosed()) {
                // Loading the class registers the SQLite driver with DriverManager before the
                // connection is requested.
                Class.forName("org.sqlite.JDBC");
                plugin.getLogger().info("[SQLite] Connecting to database rankcolor.db");
                this.connection = DriverManager.getConnection(this.url);
                plugin.getLogger().info("[SQLite] Successfully connected to database!");
            }
            return this.connection;
        } catch (ClassNotFoundException e) {
            plugin.getLogger().info("[SQLite] Drivers for SQLite couldn't be found!");
            e.printStackTrace();
        } catch (SQLException e) {
            plugin.getLogger().info("[SQLite] Error connecting to database!");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void closeConnection() {
        try {
            if (this.connection != null && !this.connection.isClosed()) {
                this.connection.close();
            }
            // Logged even when nothing was open; an SQLException from closing is swallowed.
            plugin.getLogger().info("[SQLite] Forcing connection close..");
        } catch (SQLException e) {
        }
    }

    @Override
    public void firstConnection() {
        // Example: a data folder plugins/RankColorPlus gives
        // jdbc:sqlite:plugins/RankColorPlus/rankcolor.db where the separator is a slash.
        this.url = "jdbc:sqlite:" + this.plugin.getDataFolder() + File.separator + "rankcolor.db";
        createTables();
    }

    @Override
    public void createTables() {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // Runs asynchronously, so setup returns before the table is created; the statement is
            // closed by try-with-resources while the connection stays open.
            try (PreparedStatement statement = getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS RankColorPlus (" + this.query + ")")) {
                statement.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
