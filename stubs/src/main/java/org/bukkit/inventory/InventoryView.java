// Stand-in for Bukkit's InventoryView: the inventory a player has open, with its title, above the
// player's own inventory.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory topInventory;
    private final Inventory bottomInventory;

    public InventoryView(Inventory topInventory, Inventory bottomInventory) {
        this.topInventory = topInventory;
        this.bottomInventory = bottomInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Inventory getBottomInventory() {
        return bottomInventory;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }
}
