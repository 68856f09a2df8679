// Stand-in for Bukkit's Material: AIR and the materials that the shipped menu.yml names.
package org.bukkit;

public enum Material {
    AIR, RED_WOOL, LIGHT_BLUE_WOOL, YELLOW_WOOL, GRAY_DYE, NETHER_STAR, GRAY_STAINED_GLASS_PANE, BARRIER;

    /**
     * Null for a name this server does not know, as XSeries expects when it asks for all of its names.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
