package io.github.elledex.rankcolorplus.user.storage;

import io.github.elledex.rankcolorplus.database.DatabaseManager;
import io.github.elledex.rankcolorplus.database.RequestData;
import io.github.elledex.rankcolorplus.user.SimpleUser;
import io.github.elledex.rankcolorplus.user.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

public class UserStorage implements Storage<String, User> {

    @Inject @Named("request-data") private RequestData requestData;

    @Inject @Named("database-manager") private DatabaseManager databaseManager;

    // Pre-login and quit run asynchronously beside the main thread, so the map is concurrent.
    private final Map<String, User> users = new ConcurrentHashMap<>();

    @Override
    public Map<String, User> get() {
        // Returns the live map, not a copy, so changes made through it change the cache.
        return this.users;
    }

    @Override
    public void load(String key) {
        try {
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("uuid", key);
            // If the lookup throws, nothing is put, so the map keeps whatever entry it already had
            // for this key.
            userMap.put("color", requestData.getColor(databaseManager.getDatabase().getConnection(), key));
            this.users.put(key, new SimpleUser(userMap));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save(String key) {
        User user = this.users.get(key);
        // An unknown key is ignored and nothing is written.
        if (user == null) {
            return;
        }
        try {
            // A player's first colour gets a new row; a stored one is updated.
            if (requestData.userDataExist(databaseManager.getDatabase().getConnection(), user.getUUID())) {
                requestData.updateUserData(databaseManager.getDatabase().getConnection(), user.getUUID(), user.getColor());
            } else {
                requestData.createUserData(databaseManager.getDatabase().getConnection(), user.getUUID(), user.getColor());
            }
            // Saving evicts the user once the row is written; after an error the colour stays for a
            // later save.
            this.remove(key);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveAll() {
        // save() removes the entry, so iterate over a copy of the keys
        for (String key : new ArrayList<>(this.users.keySet())) {
            this.save(key);
        }
    }

    @Override
    public void remove(String key) {
        this.users.remove(key);
    }
}
