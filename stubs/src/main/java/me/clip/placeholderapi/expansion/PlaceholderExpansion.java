// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers %<identifier>_<params>%.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /**
     * Null leaves the placeholder as it is.
     */
    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
