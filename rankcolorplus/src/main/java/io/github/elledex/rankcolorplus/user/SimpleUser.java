/*
 * Mutable user record holding a UUID string and a color string, which can be built directly or
 * from a map.
 */
package io.github.elledex.rankcolorplus.user;

import java.util.Map;

public class SimpleUser implements User {

    private String uuid;
    private String color;

    public SimpleUser(String uuid, String color) {
        this.uuid = uuid;
        this.color = color;
    }

    /**
     * Reads the "uuid" and "color" keys; a missing key leaves that field null, and a non-String
     * value throws ClassCastException.
     */
    public SimpleUser(Map<String, Object> map) {
        this.uuid = (String) map.get("uuid");
        this.color = (String) map.get("color");
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

}
