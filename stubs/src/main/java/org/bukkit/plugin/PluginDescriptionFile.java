// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        // Nothing is checked, so a missing name or main gives null, where Bukkit throws
        // InvalidDescriptionException.
        this.map = new Yaml().load(stream);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getMain() {
        return (String) map.get("main");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    /**
     * The "author" line, or else the "authors" list.
     */
    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        return map.containsKey("author") ? List.of((String) map.get("author")) : (List<String>) map.getOrDefault("authors", List.of());
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return ((Map<String, Object>) map.getOrDefault("commands", Map.of())).keySet();
    }
}
