/*
 * Builds a player's chat prefix by joining their Vault chat prefix, a colour string and the prefix
 * configured for their group, then passing the result through ColorUtil.apply. getPrefix takes the
 * colour from the user manager's entry for the player's UUID, or else from the DefaultColor
 * setting, while getPrefixPreview uses a colour the caller passes in.
 */
package io.github.elledex.rankcolorplus.util;

import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.hook.vault.VaultHook;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.UserManager;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.entity.Player;

public class PrefixUtil {

    @Inject private VaultHook vaultHook;

    @Inject @Named("config-file") private Files config;

    @Inject @Named("user-manager") private UserManager userManager;

    public String getPrefix(Player player) {
        // The first configured group the player is in decides the result, so with several matches
        // only the earliest key returned here counts.
        for (String group : this.config.getConfigurationSection("Groups").getKeys(false)) {
            if (this.vaultHook.getChat().playerInGroup(player, group)) {
                if (this.userManager.userExist(player.getUniqueId().toString())) {
                    User user = this.userManager.getUser(player.getUniqueId().toString());
                    return ColorUtil.apply(vaultHook.getChat().getPlayerPrefix(player) + user.getColor() + this.config.getString("Groups." + group + ".prefix"));
                } else {
                    return ColorUtil.apply(vaultHook.getChat().getPlayerPrefix(player) + this.config.getString("DefaultColor") + this.config.getString("Groups." + group + ".prefix"));
                }
            }
        }
        // A player in no configured group gets only the Vault prefix, with no added colour or
        // group prefix.
        return ColorUtil.apply(vaultHook.getChat().getPlayerPrefix(player));
    }

    public String getPrefixPreview(Player player, String color) {
        for (String group : this.config.getConfigurationSection("Groups").getKeys(false)) {
            if (this.vaultHook.getChat().playerInGroup(player, group)) {
                return ColorUtil.apply(vaultHook.getChat().getPlayerPrefix(player) + color + this.config.getString("Groups." + group + ".prefix"));
            }
        }
        return ColorUtil.apply(vaultHook.getChat().getPlayerPrefix(player));
    }
}
