package io.github.elledex.rankcolorplus.util;

import org.bukkit.ChatColor;

public class ColorUtil {

    /**
     * Turns '&' colour codes into the server's colour codes.
     */
    public static String apply(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
