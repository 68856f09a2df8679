/*
 * Answers %rankcolorplus_<params>% placeholders for a player once the expansion is registered with
 * PlaceholderAPI. The plugin and PrefixUtil are field-injected, so every method here needs
 * injection to have run first. Author and version are read from the plugin description, and the
 * prefix text itself is built by PrefixUtil.
 */
package io.github.elledex.rankcolorplus.hook;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.util.PrefixUtil;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import team.unnamed.inject.Inject;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion answering %rankcolorplus_prefix%.
 */
public class PlaceholdersHook extends PlaceholderExpansion {

    @Inject private RankColorPlus plugin;

    @Inject private PrefixUtil prefixUtil;

    @Override
    public String getIdentifier() {
        // This is the part before the first underscore. For %rankcolorplus_prefix%, PlaceholderAPI
        // passes "prefix" as params.
        return "rankcolorplus";
    }

    @Override
    public String getAuthor() {
        // Authors are joined with ", ". For example, two authors A and B give "A, B", and an empty
        // author list gives "".
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /**
     * Any placeholder other than prefix answers null, so PlaceholderAPI leaves it as written.
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // The comparison is exact and case-sensitive, so "PREFIX" also answers null.
        if (params.equals("prefix")) {
            return prefixUtil.getPrefix(player);
        }
        return null;
    }
}
