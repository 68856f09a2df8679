// Stand-in for the permissions plug-in behind Vault: each player's groups and prefix, set by hand.
package io.github.elledex.console;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.entity.Player;

public class GroupChat extends Chat {

    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, String> prefixes = new HashMap<>();

    /**
     * Puts the player in the group; a prefix, when given, becomes the player's Vault prefix.
     */
    public void addGroup(String player, String group, String prefix) {
        groups.computeIfAbsent(player, name -> new HashSet<>()).add(group);
        if (prefix != null) {
            prefixes.put(player, prefix);
        }
    }

    /**
     * An empty prefix for a player who has none.
     */
    @Override
    public String getPlayerPrefix(Player player) {
        return prefixes.getOrDefault(player.getName(), "");
    }

    @Override
    public boolean playerInGroup(Player player, String group) {
        return groups.getOrDefault(player.getName(), Set.of()).contains(group);
    }
}
