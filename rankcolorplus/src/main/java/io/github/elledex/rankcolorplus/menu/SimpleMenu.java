/*
 * Builds and opens the color selection menu for one player from the menu config. Each entry under
 * Menu.items gets one of three looks: selected when it is the user's stored color, locked when the
 * player lacks its permission, and unlocked otherwise. Filler and close items are added after
 * that, and then the inventory is shown.
 */
package io.github.elledex.rankcolorplus.menu;

import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.UserManager;
import io.github.elledex.rankcolorplus.util.PrefixUtil;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class SimpleMenu implements Menu {

    @Inject @Named("menu-file") private Files menu;
    @Inject @Named("lang-file") private Files lang;
    @Inject @Named("user-manager") private UserManager userManager;
    @Inject private PrefixUtil prefixUtil;

    @Override
    public void open(Player player) {
        Inventory inventory = inv(menu.getString("Menu.title"), menu.getInt("Menu.rows"));
        // This may be null when no user is stored for this UUID, and then no entry can show as
        // selected.
        User user = userManager.getUser(player.getUniqueId().toString());

        for (String item : menu.getConfigurationSection("Menu.items").getKeys(false)) {
            String path = "Menu.items." + item;

            // This check comes first, so the current color shows as selected even if the player no
            // longer has its permission.
            if (user != null && user.getColor().equals(menu.getString(path + ".color"))) {
                inventory.setItem(menu.getInt(path + ".slot"), buildItem(
                        menu.getString(path + ".display.selected.name"),
                        buildLore(menu.getStringList(path + ".display.selected.lore"), prefixUtil, player, menu.getString(path + ".color")),
                        menu.getString(path + ".display.selected.material")
                ));

            } else if (!player.hasPermission(menu.getString(path + ".permission")) && !menu.getString(path + ".permission").equals("none")) {
                // This branch is reached only when the permission is missing and is not the
                // literal "none", so "none" marks an entry that is open to everyone.
                inventory.setItem(menu.getInt(path + ".slot"), buildItem(
                        menu.getString(path + ".display.locked.name"),
                        buildLore(menu.getStringList(path + ".display.locked.lore"), prefixUtil, player, menu.getString(path + ".color")),
                        menu.getString(path + ".display.locked.material")
                ));

            } else {
                inventory.setItem(menu.getInt(path + ".slot"), buildItem(
                        menu.getString(path + ".display.unlocked.name"),
                        buildLore(menu.getStringList(path + ".display.unlocked.lore"), prefixUtil, player, menu.getString(path + ".color")),
                        menu.getString(path + ".display.unlocked.material")
                ));
            }
        }

        // This runs after all entries are set, so filler takes only the remaining empty slots, and
        // its blank name hides the item title.
        if (menu.getBoolean("Menu.fillEmptySlots.active"))
            fillInventory(inventory, buildItem(" ", null, menu.getString("Menu.fillEmptySlots.material")));

        // The close item is placed after filling, so it replaces any filler in its slot.
        if (menu.getBoolean("Menu.closeItem.active"))
            inventory.setItem(menu.getInt("Menu.closeItem.slot"), buildItem(
                    menu.getString("Menu.closeItem.name"),
                    menu.getStringList("Menu.closeItem.lore"),
                    menu.getString("Menu.closeItem.material")
            ));

        player.openInventory(inventory);
    }

}
