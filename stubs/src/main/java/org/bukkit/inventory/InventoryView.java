// Stand-in for Bukkit's InventoryView: the inventory a player has open, with its title.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }
}
