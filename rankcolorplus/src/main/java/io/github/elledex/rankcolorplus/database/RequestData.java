/*
 * Queries on stored user colors, keyed by UUID string; each call works on a connection the caller
 * supplies.
 */
package io.github.elledex.rankcolorplus.database;

import java.sql.Connection;

public interface RequestData {

    String getColor(Connection connection, String uuid);

    void updateUserData(Connection connection, String uuid, String color);

    void createUserData(Connection connection, String uuid, String color);

    boolean userDataExist(Connection connection, String uuid);
}
