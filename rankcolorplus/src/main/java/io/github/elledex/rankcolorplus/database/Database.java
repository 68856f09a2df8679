/*
 * Contract shared by the SQLite and MySQL stores for preparing their table and lending out a JDBC
 * connection.
 */
package io.github.elledex.rankcolorplus.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface Database {

    void setup();

    Connection getConnection() throws SQLException;

    void closeConnection();

    void firstConnection();

    void createTables();
}
