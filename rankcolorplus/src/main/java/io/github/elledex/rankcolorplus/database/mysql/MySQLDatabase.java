/*
 * Keeps one lazily opened JDBC connection to a MySQL server, reading host, port, schema and
 * credentials from config-file. setup must come first: it sets the column list and calls
 * firstConnection, which loads the settings and then queues table creation on a Bukkit async task.
 * That task calls getConnection, which opens or reopens the shared connection whenever it is null
 * or closed, and returns null if the driver is missing or connecting fails.
 */
package io.github.elledex.rankcolorplus.database.mysql;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.database.Database;
import io.github.elledex.rankcolorplus.file.Files;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.Bukkit;

public class MySQLDatabase implements Database {

    @Inject
    private RankColorPlus plugin;

    @Inject @Named("config-file")
    private Files config;

    /**
     * One connection reused by every caller of getConnection until it is found closed.
     */
    private Connection connection;

    private String host, database, username, password, query, port;

    public void setup() {
        // Column list pasted into the CREATE TABLE statement: a 36-character UUID string and a
        // color of up to 16 characters.
        query = "UUID varchar(36), Color varchar(16)";
        firstConnection();
    }

    @Override
    public Connection getConnection() {
        try {
            if (this.connection == null || this.connection.isClosed()) {
                Class.forName("com.mysql.jdbc.Driver");
                plugin.getLogger().info("[MySQL] Connecting to database..");
                this.connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.database, this.username, this.password);
                plugin.getLogger().info("[MySQL] Successfully connected to database!");
            }
            return this.connection;
        } catch (ClassNotFoundException e) {
            plugin.getLogger().info("[MySQL] Drivers for MySQL couldn't be found!");
            e.printStackTrace();
        } catch (SQLException e) {
            plugin.getLogger().info("[MySQL] Error connecting to database!");
            e.printStackTrace();
        }
        // Reached only after a caught failure, so callers receive null instead of a connection.
        return null;
    }

    @Override
    public void closeConnection() {
        try {
            if (this.connection != null && !this.connection.isClosed()) {
                this.connection.close();
            }
            // Logged even when there was nothing to close; an SQLException from closing is
            // swallowed.
            plugin.getLogger().info("[MySQL] Forcing connection close..");
        } catch (SQLException e) {
        }
    }

    @Override
    public void firstConnection() {
        this.host = this.config.getString("Database.host");
        this.port = this.config.getString("Database.port");
        this.database = this.config.getString("Database.database");
        this.username = this.config.getString("Database.username");
        this.password = this.config.getString("Database.password");
        // The connection settings are set before createTables so the queued task's getConnection
        // sees them.
        createTables();
    }

    @Override
    public void createTables() {
        // Runs off the main thread, so setup returns before the table exists; try-with-resources
        // closes the statement while the shared connection stays open for reuse.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (PreparedStatement statement = getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS RankColorPlus (" + this.query + ")")) {
                statement.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
