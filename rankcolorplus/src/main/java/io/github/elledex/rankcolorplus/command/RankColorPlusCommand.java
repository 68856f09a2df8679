/*
 * Handles the rankcolorplus admin command: a reload re-reads the menu, config and language files
 * and confirms, and any other use reports the plugin version.
 */
package io.github.elledex.rankcolorplus.command;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.util.ColorUtil;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class RankColorPlusCommand implements CommandExecutor {

    @Inject
    private RankColorPlus plugin;

    @Inject @Named("lang-file")
    private Files lang;

    @Inject @Named("config-file")
    private Files config;

    @Inject @Named("menu-file")
    private Files menu;

    /**
     * Needs the injected plugin, so it must be called only after injection.
     */
    public void setup() {
        plugin.getCommand("rankcolorplus").setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Only a single argument reload, in any letter case, from a sender holding
        // rankcolorplus.admin triggers the reload; everything else, including an unprivileged
        // reload, falls through to the version line.
        if (args.length == 1) {
            if (sender.hasPermission("rankcolorplus.admin") &&args[0].equalsIgnoreCase("reload")) {
                menu.reload();
                config.reload();
                lang.reload();
                sender.sendMessage(ColorUtil.apply("&aConfiguration reloaded."));
                return true;
            }
        }
        // The version is read from the plugin's description file at each call.
        sender.sendMessage(ColorUtil.apply("&cRankColorPlus &f" + plugin.getDescription().getVersion() + " by Sample Dev"));
        return true;
    }
}
