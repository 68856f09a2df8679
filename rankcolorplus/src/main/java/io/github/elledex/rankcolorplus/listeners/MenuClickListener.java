/*
 * Handles clicks in the color menu, recognized by comparing the view title with the colored
 * Menu.title from menu-file. Every click in that view is cancelled so no item moves; empty, air
 * and shift clicks then stop, as do items without meta. A matching color entry checks its
 * permission, refuses a color the user already has, then updates the existing user or creates one
 * through the user manager before confirming and closing. The close item is checked afterwards
 * against the same raw slot.
 */
package io.github.elledex.rankcolorplus.listeners;

import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.UserManager;
import io.github.elledex.rankcolorplus.util.ColorUtil;

import team.unnamed.inject.Inject;
import team.unnamed.inject.Named;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuClickListener implements Listener {

    @Inject @Named("lang-file")
    private Files lang;

    @Inject @Named("menu-file")
    private Files menu;

    @Inject @Named("user-manager")
    private UserManager userManager;

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        // getWhoClicked gives a HumanEntity; the cast relies on it being a Player.
        Player player = (Player) event.getWhoClicked();
        // The configured title is colored before comparing, so any inventory whose title matches
        // it exactly is treated as this menu.
        if (event.getView().getTitle().equals(ColorUtil.apply(menu.getString("Menu.title")))) {
            event.setCancelled(true);
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || event.isShiftClick()) return;
            if (event.getCurrentItem().hasItemMeta()) {
                // Looked up once per click; it may be null for a player with no stored user.
                User user = userManager.getUser(player.getUniqueId().toString());
                // Entries in Menu.items are matched by their slot in the menu, the raw slot, so the
                // player's own inventory matches none; several entries sharing one slot are all
                // processed.
                for (String item : menu.getConfigurationSection("Menu.items").getKeys(false)) {
                    if (event.getRawSlot() == menu.getInt("Menu.items." + item + ".slot")) {
                        // A permission value of none opens the entry to everyone; otherwise a
                        // player lacking it gets noColorPermission with %color% filled in, and the
                        // loop moves on to other entries on the same slot.
                        if (!player.hasPermission(menu.getString("Menu.items." + item + ".permission")) && !menu.getString("Menu.items." + item + ".permission").equals("none")) {
                            player.sendMessage(ColorUtil.apply(lang.getString("noColorPermission").replace("%color%", menu.getString("Menu.items." + item + ".color"))));
                            continue;
                        }
                        // Picking the color already held sends alreadySelected and ends the whole
                        // handler, so the close item is not checked for this click.
                        if (user != null && user.getColor().equals(menu.getString("Menu.items." + item + ".color"))) {
                            player.sendMessage(ColorUtil.apply(lang.getString("alreadySelected")));
                            return;
                        }
                        // A stored user is changed in place; a player without one gets a new user
                        // created with the chosen color.
                        if (userManager.userExist(player.getUniqueId().toString())) {
                            user.setColor(menu.getString("Menu.items." + item + ".color"));
                        } else {
                            userManager.createUser(player.getUniqueId().toString(), menu.getString("Menu.items." + item + ".color"));
                        }
                        player.sendMessage(ColorUtil.apply(lang.getString("colorSelected").replace("%color%", menu.getString("Menu.items." + item + ".color"))));
                        // Closing does not leave the loop, so later entries on the same slot and
                        // the close-item check still run.
                        player.closeInventory();
                    }
                }
                // The close item acts only when Menu.closeItem.active is true: it runs
                // Menu.closeItem.command when there is one, else it closes the menu.
                if (event.getRawSlot() == menu.getInt("Menu.closeItem.slot") && menu.getBoolean("Menu.closeItem.active")) {
                    if (menu.contains("Menu.closeItem.command")) {
                        // The prefix picks the sender: [PLAYER] runs as the clicking player,
                        // [CONSOLE] as the console, and %player% becomes the player's name, so
                        // [CONSOLE] spawn %player% clicked by a player named abc dispatches spawn
                        // abc from the console; a command with neither prefix does nothing.
                        if (menu.getString("Menu.closeItem.command").contains("[PLAYER] ")) {
                            String command = menu.getString("Menu.closeItem.command").replace("[PLAYER] ", "").replace("%player%", player.getName());
                            Bukkit.getServer().dispatchCommand(player, command);
                        } else if (menu.getString("Menu.closeItem.command").contains("[CONSOLE] ")) {
                            String command = menu.getString("Menu.closeItem.command").replace("[CONSOLE] ", "").replace("%player%", player.getName());
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
                        }
                    } else {
                        player.closeInventory();
                    }
                }
            }
        }
    }
}
