// Stand-in for Bukkit's Player: an offline-mode player who is sent messages and shown inventories.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.SimpleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends SimpleCommandSender {

    private final UUID uuid;
    // Its own inventory: hotbar 0-8, then the main rows 9-35.
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView openInventory;

    /**
     * The UUID is derived from the name, as an offline-mode server does.
     */
    public Player(String name) {
        super(name);
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Prints the inventory slot by slot: material, name and lore of each item.
     */
    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, this.inventory);
        System.out.println("[" + getName() + "] opened \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                List<String> lore = item.getItemMeta().getLore();
                System.out.println("  " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"" + (lore == null ? "" : " " + lore));
            }
        }
        return openInventory;
    }

    /**
     * Null when no inventory is open.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            System.out.println("[" + getName() + "] closed the inventory");
        }
    }
}
