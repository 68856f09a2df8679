/*
 * Contract for a user: a UUID string and its chosen color, both changeable.
 */
package io.github.elledex.rankcolorplus.user;

public interface User {

    String getUUID();

    String getColor();

    void setUUID(String uuid);

    void setColor(String color);

}
