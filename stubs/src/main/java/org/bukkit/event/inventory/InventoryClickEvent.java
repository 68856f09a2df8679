// Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of the view a player has open,
// which numbers the top inventory's slots first and then the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final Player whoClicked;
    private final int rawSlot;
    private final boolean shiftClick;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player whoClicked, int rawSlot, boolean shiftClick) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
        this.shiftClick = shiftClick;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * The slot in the clicked inventory; past the top inventory come the player's main rows (9-35),
     * then the hotbar (0-8).
     */
    public int getSlot() {
        int slot = rawSlot - view.getTopInventory().getSize();
        return slot < 0 ? rawSlot : slot < 27 ? slot + 9 : slot - 27;
    }

    /**
     * The item in the clicked slot, null when it is empty.
     */
    public ItemStack getCurrentItem() {
        return (rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory()).getItem(getSlot());
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
