// Stand-in server console: loads the plug-in jars of <folder>/plugins, enables them and runs typed lines.
package io.github.elledex.console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConsoleServer {

    private static final String USAGE = "Lines: join <player> | quit <player> | perm <player> <node> | group <player> <group> [prefix]"
            + " | cmd <player|console> <line> | click <player> <slot> [shift] | give <player> <slot> <material> <name> | papi <player> <text> | stop";

    private final Server server = new Server();
    private final GroupChat chat = new GroupChat();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s [%3$s] %5$s%6$s%n");
        ConsoleServer console = new ConsoleServer();
        console.start(new File(args.length > 0 ? args[0] : ".", "plugins"));
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = reader.readLine()) != null && console.run(line)) {
            console.server.getScheduler().awaitTasks();
        }
    }

    private void start(File pluginsFolder) throws Exception {
        Bukkit.setServer(server);
        server.getServicesManager().register(Chat.class, chat);
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars == null || jars.length == 0) {
            System.out.println("No plug-in jar in " + pluginsFolder);
            return;
        }
        // Jars load in file-name order, unlike a Bukkit server, which orders plug-ins by the
        // depend and softdepend lists of their plugin.yml.
        Arrays.sort(jars);
        for (File jar : jars) {
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()), pluginsFolder);
        }
        server.enablePlugins();
        System.out.println(USAGE);
    }

    /**
     * Runs one typed line; false once the line was stop.
     */
    boolean run(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            switch (words[0]) {
                case "join" -> server.join(words[1]);
                case "quit" -> server.quit(words[1]);
                case "perm" -> server.getPlayer(words[1]).addPermission(words[2]);
                case "group" -> {
                    String[] group = words[2].split(" ", 2);
                    chat.addGroup(words[1], group[0], group.length > 1 ? group[1] : null);
                }
                case "cmd" -> server.dispatchCommand(words[1].equals("console") ? server.getConsoleSender() : server.getPlayer(words[1]), words[2]);
                case "click" -> {
                    String[] click = words[2].split(" ");
                    Player player = server.getPlayer(words[1]);
                    InventoryClickEvent event = server.click(player, Integer.parseInt(click[0]), click.length > 1 && click[1].equals("shift"));
                    if (event == null) {
                        System.out.println(player.getName() + " has no inventory open");
                    }
                }
                case "give" -> {
                    String[] give = words[2].split(" ", 3);
                    ItemStack item = new ItemStack(Material.valueOf(give[1]));
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(give[2]);
                    item.setItemMeta(meta);
                    server.getPlayer(words[1]).getInventory().setItem(Integer.parseInt(give[0]), item);
                }
                case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(server.getPlayer(words[1]), words[2]));
                case "stop" -> {
                    server.disablePlugins();
                    return false;
                }
                case "" -> {
                }
                default -> System.out.println(USAGE);
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println(USAGE);
        }
        return true;
    }
}
