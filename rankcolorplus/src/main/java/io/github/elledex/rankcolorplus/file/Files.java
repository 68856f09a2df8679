package io.github.elledex.rankcolorplus.file;

import io.github.elledex.rankcolorplus.RankColorPlus;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the data folder, name.yml, copied from the jar on first start and then read
 * from the data folder.
 */
public class Files extends YamlConfiguration {

    private final File file;

    public Files(RankColorPlus plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");
        if (!this.file.exists()) {
            plugin.saveResource(name + ".yml", false);
        }
        reload();
    }

    /**
     * Reads the file again; on a read error the values loaded before stay.
     */
    public void reload() {
        try {
            load(this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
