/*
 * Every method runs one prepared statement on the connection the caller passes in and never closes
 * that connection, so the caller keeps ownership of it. Reads go through getColor and
 * userDataExist, and writes go through the shared update helper. Each statement sits in a
 * try-with-resources block, and closing a JDBC statement also closes its open result set.
 */
package io.github.elledex.rankcolorplus.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The queries on the RankColorPlus (UUID, Color) table; an SQL error is printed and answers as a
 * missing row.
 */
public class SimpleRequestData implements RequestData {

    @Override
    public String getColor(Connection connection, String uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT Color FROM RankColorPlus WHERE UUID = ?")) {
            statement.setString(1, uuid);
            ResultSet resultSet = statement.executeQuery();
            // Only the first matching row is read. If several rows carried the same UUID, the rest
            // would be ignored.
            return resultSet.next() ? resultSet.getString("Color") : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void updateUserData(Connection connection, String uuid, String color) {
        // The values are bound in placeholder order: color fills SET and uuid fills WHERE. When no
        // row has the UUID, zero rows change and nothing reports it.
        update(connection, "UPDATE RankColorPlus SET Color = ? WHERE UUID = ?", color, uuid);
    }

    @Override
    public void createUserData(Connection connection, String uuid, String color) {
        // Here the order is uuid then color, following the column list of the INSERT.
        update(connection, "INSERT INTO RankColorPlus (UUID, Color) VALUES (?, ?)", uuid, color);
    }

    @Override
    public boolean userDataExist(Connection connection, String uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT UUID FROM RankColorPlus WHERE UUID = ?")) {
            statement.setString(1, uuid);
            // The row counts as existing as soon as one match is found. The selected column is
            // never read.
            return statement.executeQuery().next();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a writing statement with the two values as its parameters.
     */
    private void update(Connection connection, String sql, String first, String second) {
        // Parameters are bound by position, so callers must pass first and second in the order
        // their SQL expects. Because the error is only printed, callers cannot tell whether the
        // write happened.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, first);
            statement.setString(2, second);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
