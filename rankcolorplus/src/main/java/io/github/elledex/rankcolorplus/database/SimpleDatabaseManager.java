/*
 * Chooses the injected SQLite or MySQL store from the Database.type value in config-file.
 */
package io.github.elledex.rankcolorplus.database;

import io.github.elledex.rankcolorplus.file.Files;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

public class SimpleDatabaseManager implements DatabaseManager {

    @Inject @Named("config-file")
    private Files config;

    @Inject @Named("sqlite-database")
    private Database sqlite;

    @Inject @Named("mysql-database")
    private Database mysql;

    @Override
    public Database getDatabase() {
        // Matching is exact and case-sensitive, so a value such as sqlite returns null rather than
        // a store.
        switch (config.getString("Database.type")) {
            case "SQLITE": return sqlite;
            case "MYSQL": return mysql;
            default: return null;
        }
    }
}
