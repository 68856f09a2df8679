/*
 * Handles the rankcolor command: a player holding rankcolorplus.use gets the injected color menu
 * opened, and any other player gets the noPermission text from the language file. Console and
 * other non-player senders only produce a log line.
 */
package io.github.elledex.rankcolorplus.command;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.menu.Menu;
import io.github.elledex.rankcolorplus.util.ColorUtil;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class RankColorCommand implements CommandExecutor {

    @Inject
    private RankColorPlus plugin;

    @Inject @Named("lang-file")
    private Files lang;

    @Inject @Named("rankcolor-menu")
    private Menu menu;

    /**
     * Binds this executor to the rankcolor command, so it must run after injection has filled in
     * plugin.
     */
    public void setup() {
        plugin.getCommand("rankcolor").setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player)) {
            plugin.getLogger().info("This command only can be executed by player!");
            // Every branch returns true, so Bukkit never sends the command's usage text back.
            return true;
        }
        Player player = (Player) sender;
        if (player.hasPermission("rankcolorplus.use")) {
            menu.open(player);
        } else {
            player.sendMessage(ColorUtil.apply(lang.getString("noPermission")));
        }
        return true;
    }
}
