/*
 * Shared helpers for chest menus: inv creates an empty titled inventory, buildItem makes a named
 * item, buildLore fills placeholders in lore lines, and fillInventory pads leftover slots.
 * Implementers place their items with these helpers and then show the result in open.
 */
package io.github.elledex.rankcolorplus.menu;

import com.cryptomorin.xseries.XMaterial;
import io.github.elledex.rankcolorplus.util.ColorUtil;
import io.github.elledex.rankcolorplus.util.PrefixUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public interface Menu {

    default Inventory inv(String name, int rows) {
        // The size is rows times 9, so 3 rows gives 27 slots, always a whole number of chest rows.
        return Bukkit.createInventory(null, rows * 9, ColorUtil.apply(name));
    }

    default ItemStack buildItem(String displayName, List<String> lore, String material) {
        // matchXMaterial returns an Optional, so a material name with no match makes get() throw.
        ItemStack item = XMaterial.matchXMaterial(material).get().parseItem();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ColorUtil.apply(displayName));

        if (lore != null)
            meta.setLore(lore);

        item.setItemMeta(meta);
        return item;
    }

    default void fillInventory(Inventory inventory, ItemStack item) {
        // Only empty slots are filled, so call this after the real items are placed.
        for (int slot = 0; slot < inventory.getSize(); slot++)
            if (inventory.getItem(slot) == null)
                inventory.setItem(slot, item);
    }

    default List<String> buildLore(List<String> lore, PrefixUtil prefixUtil, Player player, String previewColor) {
        List<String> list = new ArrayList<>();
        lore.forEach(line -> {
            list.add(ColorUtil.apply(line
                    .replace("%prefix%", prefixUtil.getPrefix(player))
                    .replace("%preview%", prefixUtil.getPrefixPreview(player, previewColor))
            ));
        });
        return list;
    }

    void open(Player player);

}
