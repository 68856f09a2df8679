// Stand-in for Bukkit's YamlConfiguration: a configuration loaded from a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /**
     * Replaces what was loaded before with the file's content.
     */
    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<Object, Object> loaded = new Yaml().load(reader);
            map.clear();
            if (loaded != null) {
                map.putAll(loaded);
            }
        }
    }
}
