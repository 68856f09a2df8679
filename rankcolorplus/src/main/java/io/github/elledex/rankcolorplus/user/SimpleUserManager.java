/*
 * Looks up and creates users in the injected user storage map, keyed by UUID string.
 */
package io.github.elledex.rankcolorplus.user;

import io.github.elledex.rankcolorplus.user.storage.Storage;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

public class SimpleUserManager implements UserManager {

    @Inject @Named("user-storage") private Storage<String, User> userStorage;

    @Override
    public User getUser(String uuid) {
        // This is a linear scan with case-insensitive matching, so "ABC" finds a user stored as
        // "abc"; it returns null when nothing matches.
        for (String userUUID : userStorage.get().keySet()) {
            if (userUUID.equalsIgnoreCase(uuid))
                return userStorage.get().get(userUUID);
        }
        return null;
    }

    @Override
    public void createUser(String uuid, String color) {
        // This replaces any user stored under exactly the same key.
        userStorage.get().put(uuid, new SimpleUser(uuid, color));

    }

    @Override
    public boolean userExist(String uuid) {
        return getUser(uuid) != null;
    }

}
