// Stand-in for the Bukkit server: plug-ins, players, commands and events, run in one process.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<Player> online = new HashSet<>();

    // The console holds every permission.
    private final SimpleCommandSender console = new SimpleCommandSender("CONSOLE") {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public SimpleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Reads plugin.yml through the loader and creates its main class, with the data folder
     * pluginsFolder/name.
     */
    public void load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
            System.out.println("Enabled " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
        }
        scheduler.awaitTasks();
    }

    public void disablePlugins() {
        scheduler.awaitTasks();
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        scheduler.awaitTasks();
        scheduler.shutdown();
    }

    /**
     * The player of that name, online or not; a name seen first gets a new offline-mode player.
     */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public Player join(String name) {
        Player player = getPlayer(name);
        pluginManager.callEvent(new AsyncPlayerPreLoginEvent(name, player.getUniqueId()));
        online.add(player);
        return player;
    }

    public void quit(String name) {
        Player player = getPlayer(name);
        if (online.remove(player)) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
        }
    }

    /**
     * Clicks a raw slot of the view the player has open; null when none is open.
     */
    public InventoryClickEvent click(Player player, int rawSlot, boolean shift) {
        if (player.getOpenInventory() == null) {
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, rawSlot, shift);
        pluginManager.callEvent(event);
        return event;
    }

    /**
     * Runs a command line, without its slash, as the sender; an unknown command is answered.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null && command.getExecutor() != null) {
                try {
                    return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    // As a server does, an executor that throws is reported and the server goes on.
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    return false;
                }
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }
}
