/*
 * Contract for choosing which Database implementation the plugin uses.
 */
package io.github.elledex.rankcolorplus.database;

public interface DatabaseManager {

    Database getDatabase();
}
