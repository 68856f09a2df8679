// Stand-in for Vault's Chat service: a player's prefix and groups.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {

    public abstract String getPlayerPrefix(Player player);

    public abstract boolean playerInGroup(Player player, String group);
}
