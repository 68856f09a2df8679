package io.github.elledex.rankcolorplus.listeners;

import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.UserManager;
import io.github.elledex.rankcolorplus.util.ColorUtil;

import javax.inject.Inject;
import javax.inject.Named;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuClickListener implements Listener {

    @Inject @Named("lang-file") private Files lang;
    @Inject @Named("menu-file") private Files menu;
    @Inject @Named("user-manager") private UserManager userManager;

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {

        Player player = (Player) event.getWhoClicked();

        // The open view counts as this menu only when its title equals the colour-translated
        // configured title, so both sides go through ColorUtil.apply.
        if(event.getView().getTitle().equals(ColorUtil.apply(menu.getString("Menu.title")))) {

            // Cancel before any early return, so clicks on empty slots or shift-clicks still
            // cannot move items in the menu.
            event.setCancelled(true);

            if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || event.isShiftClick())
                return;

            if(event.getCurrentItem().hasItemMeta()) {

                User user = userManager.getUser(player.getUniqueId().toString());

                for(String item : menu.getConfigurationSection("Menu.items").getKeys(false)) {

                    if(event.getSlot() == menu.getInt("Menu.items." + item + ".slot")) {

                        // A permission value of "none" lets every player pick that colour. Any
                        // other value must be held by the player.
                        if(!player.hasPermission(menu.getString("Menu.items." + item + ".permission")) && !menu.getString("Menu.items." + item + ".permission").equals("none")) {
                            player.sendMessage(ColorUtil.apply(lang.getString("noColorPermission").replace("%color%", menu.getString("Menu.items." + item + ".color"))));
                        }
                        else {

                            // Picking the colour already selected sends a message and returns,
                            // leaving the menu open.
                            if(user != null && user.getColor().equals(menu.getString("Menu.items." + item + ".color"))) {
                                player.sendMessage(ColorUtil.apply(lang.getString("alreadySelected")));
                                return;
                            }

                            // Players who already have a record have it updated in place. Everyone
                            // else gets a new record created with the chosen colour.
                            if(userManager.userExist(player.getUniqueId().toString())) {
                                user.setColor(menu.getString("Menu.items." + item + ".color"));
                            } else {
                                userManager.createUser(player.getUniqueId().toString(), menu.getString("Menu.items." + item + ".color"));
                            }
                            player.sendMessage(ColorUtil.apply(lang.getString("colorSelected").replace("%color%", menu.getString("Menu.items." + item + ".color"))));
                            player.closeInventory();
                        }
                    }
                }

                // The close item is matched by slot only when it is marked active. This check runs
                // after the colour loop.
                if(event.getSlot() == menu.getInt("Menu.closeItem.slot") && menu.getBoolean("Menu.closeItem.active")) {

                    if(menu.contains("Menu.closeItem.command")) {

                        // The "[PLAYER] " or "[CONSOLE] " prefix picks who runs the command, and
                        // %player% becomes the clicker's name. A command with neither prefix does
                        // nothing.
                        if(menu.getString("Menu.closeItem.command").contains("[PLAYER] ")) {
                            String command = menu.getString("Menu.closeItem.command").replace("[PLAYER] ", "").replace("%player%", player.getName());
                            Bukkit.getServer().dispatchCommand(player, command);
                        }
                        else if(menu.getString("Menu.closeItem.command").contains("[CONSOLE] ")) {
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
