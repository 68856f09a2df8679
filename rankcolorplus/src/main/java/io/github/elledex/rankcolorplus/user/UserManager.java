/*
 * Contract for finding, creating and checking users by UUID string.
 */
package io.github.elledex.rankcolorplus.user;

public interface UserManager {

    User getUser(String uuid);

    void createUser(String uuid, String color);

    boolean userExist(String uuid);

}
