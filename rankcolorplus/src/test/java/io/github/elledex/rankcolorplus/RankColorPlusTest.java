/*
 * The helpers compose each test: enable starts the server, edit changes a shipped file, join adds
 * permissions and logs in, pick opens the menu and clicks, and quit waits for the asynchronous
 * save. Assertions then read results back through chat messages, the open menu, the sqlite file
 * and PlaceholderAPI. An edit must come before enable or before a "rankcolorplus reload", because
 * the plugin only re-reads its YAML files at those points.
 */
package io.github.elledex.rankcolorplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elledex.console.GroupChat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.SimpleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test enables the plug-in on the stand-in server, in a data folder of its own, and drives
 * it as players do.
 */
class RankColorPlusTest {

    /**
     * This is the exact text of the version line that /rankcolorplus sends to a sender who does
     * not get the reload.
     */
    private static final String VERSION = "§cRankColorPlus §f1.0.0 by Sample Dev";

    /**
     * JUnit makes a new empty folder for each test, so every test starts with no config files and
     * no database.
     */
    @TempDir
    Path plugins;

    /**
     * JUnit builds a new test instance per method by default, so groups and prefixes added here do
     * not carry over to other tests.
     */
    private final GroupChat chat = new GroupChat();
    /**
     * This stays null until enable runs; disable checks for that.
     */
    private Server server;

    private Path data() {
        return plugins.resolve("RankColorPlus");
    }

    private void enable() throws Exception {
        server = new Server();
        // The server is installed and Chat registered before plugins load. The plugin's Vault hook
        // looks Chat up through Bukkit's services manager when enabled, and register returns false
        // if Chat is not there yet.
        Bukkit.setServer(server);
        server.getServicesManager().register(Chat.class, chat);
        server.load(getClass().getClassLoader(), plugins.toFile());
        server.enablePlugins();
    }

    /**
     * Writes a shipped file into the data folder with one replacement, before enable or reload.
     */
    private void edit(String file, String from, String to) throws Exception {
        // Here Files is java.nio.file.Files, not the plugin's class. Because the edited file
        // already exists in the data folder, the plugin's Files constructor skips copying the
        // shipped one over it.
        Files.createDirectories(data());
        String text = new String(getClass().getClassLoader().getResourceAsStream(file).readAllBytes());
        // If the shipped file no longer contains the text to replace, the test fails here instead
        // of running on an unedited file.
        assertTrue(text.contains(from));
        Files.writeString(data().resolve(file), text.replace(from, to));
    }

    private Player join(String name, String... permissions) {
        // Permissions are added to the player got by name before joining. A later join of the same
        // name in a test relies on that player, and its permissions, still being there.
        Player player = server.getPlayer(name);
        for (String permission : permissions) {
            player.addPermission(permission);
        }
        return server.join(name);
    }

    private void pick(Player player, int slot) {
        server.dispatchCommand(player, "rankcolor");
        // The click is never a shift-click, since the listener ignores shift-clicks.
        server.click(player, slot, false);
    }

    private void quit(Player player) {
        server.quit(player.getName());
        // The quit handler saves on an asynchronous task, so the test waits for it before reading
        // the database.
        server.getScheduler().awaitTasks();
    }

    private String last(SimpleCommandSender player) {
        // This throws when the sender has no messages, so call it only after something was sent.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    private ItemStack slot(Player player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    private Connection sqlite() throws Exception {
        return DriverManager.getConnection("jdbc:sqlite:" + data().resolve("rankcolor.db"));
    }

    /**
     * The colour in the player's row, null without one; closes the connection.
     */
    private String storedColour(Connection connection, Player player) throws Exception {
        // Listing the connection as a resource closes it with the statement, which is why each
        // call takes a fresh sqlite() connection.
        try (connection; PreparedStatement statement = connection.prepareStatement("SELECT Color FROM RankColorPlus WHERE UUID = ?")) {
            statement.setString(1, player.getUniqueId().toString());
            ResultSet rows = statement.executeQuery();
            return rows.next() ? rows.getString(1) : null;
        }
    }

    private String prefix(Player player) {
        return PlaceholderAPI.setPlaceholders(player, "%rankcolorplus_prefix%");
    }

    @AfterEach
    void disable() {
        if (server != null) {
            // A test that already disabled the plugins sets server to null, so they are not
            // disabled twice.
            server.disablePlugins();
        }
    }

    @Test
    void enableWritesTheFilesCreatesTheTableAndSetsTheCommands() throws Exception {
        enable();
        for (String file : List.of("config.yml", "menu.yml", "lang.yml")) {
            assertTrue(Files.exists(data().resolve(file)), file);
        }
        try (Connection connection = sqlite()) {
            assertTrue(connection.createStatement().executeQuery("SELECT name FROM sqlite_master WHERE name = 'RankColorPlus'").next());
        }
        // The assertion checks that both commands are known to the server, here run from the
        // console.
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "rankcolor"));
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "rankcolorplus"));
    }

    @Test
    void rankcolorOpensTheMenuOnlyWithPermission() throws Exception {
        enable();
        chat.addGroup("Steve", "vip", "&2");
        Player steve = join("Steve", "rankcolorplus.use");
        // Slot 10 holds the &c colour. Picking it first makes the reopened menu mark it as the
        // current choice with a nether star.
        pick(steve, 10);
        server.dispatchCommand(steve, "rankcolor");
        assertEquals("§8Rank colour", steve.getOpenInventory().getTitle());
        assertEquals(Material.NETHER_STAR, slot(steve, 10).getType());
        // The lore joins three parts: the Vault prefix &2, the chosen colour &c, and the vip
        // group's "[VIP] ".
        assertEquals(List.of("§7Now: §2§c[VIP] "), slot(steve, 10).getItemMeta().getLore());
        assertEquals(Material.LIGHT_BLUE_WOOL, slot(steve, 12).getType());
        assertEquals(List.of("§7Now: §2§c[VIP] ", "§7Preview: §2§b[VIP] "), slot(steve, 12).getItemMeta().getLore());
        // Steve lacks the permission for the colour in slot 14, so its entry shows as locked.
        assertEquals("§6Gold §7(locked)", slot(steve, 14).getItemMeta().getDisplayName());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, slot(steve, 0).getType());
        assertEquals(Material.BARRIER, slot(steve, 22).getType());

        Player alex = join("Alex");
        server.dispatchCommand(alex, "rankcolor");
        // Without rankcolorplus.use, no menu opens and only the permission message is sent.
        assertNull(alex.getOpenInventory());
        assertEquals("§cYou do not have permission to do that.", last(alex));
    }

    @Test
    void clicksInTheMenuPickLockedSelectedAndCloseItems() throws Exception {
        enable();
        Player steve = join("Steve", "rankcolorplus.use");
        server.dispatchCommand(steve, "rankcolor");
        // The listener cancels before its shift check, so even a shift-click is cancelled.
        assertTrue(server.click(steve, 10, true).isCancelled());
        // Named items in the player's own slots 10 and 22 (raw 28 and 40) are neither a colour nor
        // the close item.
        for (int slot : new int[]{10, 22}) {
            ItemStack own = new ItemStack(Material.RED_WOOL);
            own.setItemMeta(own.getItemMeta());
            steve.getInventory().setItem(slot, own);
        }
        assertTrue(server.click(steve, 28, false).isCancelled());
        server.click(steve, 40, false);
        // Raw slots 28 and 40 match no menu entry and no close slot, so the menu stays open and no
        // message is sent.
        assertNotNull(steve.getOpenInventory());
        assertTrue(steve.getMessages().isEmpty());

        assertTrue(server.click(steve, 14, false).isCancelled());
        assertEquals("§cYou may not use §6this colour§c.", last(steve));
        assertTrue(server.click(steve, 10, false).isCancelled());
        assertEquals("§aYou picked §cthis colour§a.", last(steve));
        assertNull(steve.getOpenInventory());
        pick(steve, 10);
        // Choosing the current colour again only sends the message, so the menu stays open for the
        // click on 22 below.
        assertEquals("§eYou already use that colour.", last(steve));
        server.click(steve, 22, false);
        // The close item has no command yet, so the click closes the menu.
        assertNull(steve.getOpenInventory());

        // The close item runs its command instead of closing the menu.
        edit("menu.yml", "    active: true\n    slot: 22", "    active: true\n    command: '[CONSOLE] rankcolorplus'\n    slot: 22");
        server.dispatchCommand(server.getConsoleSender(), "rankcolorplus reload");
        pick(steve, 22);
        // The console dispatches "rankcolorplus" and receives the version line. The command branch
        // does not close the menu, so the next click needs no reopening.
        assertEquals(VERSION, last(server.getConsoleSender()));
        edit("menu.yml", "    active: true\n    slot: 22", "    active: true\n    command: '[PLAYER] rankcolorplus'\n    slot: 22");
        server.dispatchCommand(server.getConsoleSender(), "rankcolorplus reload");
        server.click(steve, 22, false);
        assertEquals(VERSION, last(steve));
        assertNotNull(steve.getOpenInventory());
    }

    @Test
    void rankcolorplusShowsTheVersionAndReloadsForAnAdmin() throws Exception {
        enable();
        Player alex = join("Alex");
        // Without rankcolorplus.admin, "reload" gets the version line instead of reloading.
        server.dispatchCommand(alex, "rankcolorplus reload");
        assertEquals(VERSION, last(alex));

        edit("lang.yml", "You do not have permission to do that.", "Not for you.");
        Player admin = join("Admin", "rankcolorplus.admin");
        server.dispatchCommand(admin, "rankcolorplus reload");
        assertEquals("§aConfiguration reloaded.", last(admin));
        server.dispatchCommand(alex, "rankcolor");
        // The edited lang.yml is in use after the admin's reload.
        assertEquals("§cNot for you.", last(alex));
    }

    @Test
    void aPickedColourIsStoredAtQuitAndLoadedAtTheNextLogin() throws Exception {
        enable();
        Player steve = join("Steve", "rankcolorplus.use");
        pick(steve, 10);
        quit(steve);
        // The row holds the colour as written in menu.yml, with '&' and not the translated code.
        assertEquals("&c", storedColour(sqlite(), steve));

        join("Steve");
        server.dispatchCommand(steve, "rankcolor");
        // The pre-login load brought the stored &c back, so slot 10 is marked as current.
        assertEquals(Material.NETHER_STAR, slot(steve, 10).getType());
        // A second colour updates the row rather than adding one.
        server.click(steve, 12, false);
        quit(steve);
        assertEquals("&b", storedColour(sqlite(), steve));
        try (Connection connection = sqlite(); ResultSet rows = connection.createStatement().executeQuery("SELECT COUNT(*) FROM RankColorPlus")) {
            assertEquals(1, rows.getInt(1));
        }
    }

    @Test
    void disableSavesThePlayersStillOnline() throws Exception {
        enable();
        Player steve = join("Steve", "rankcolorplus.use");
        pick(steve, 10);
        server.disablePlugins();
        server = null;
        // The save happens on disable, not on quit; server is set to null above so @AfterEach
        // skips a second disable.
        assertEquals("&c", storedColour(sqlite(), steve));
    }

    @Test
    void theMysqlBackendStoresAndLoadsTheColour() throws Exception {
        edit("config.yml", "type: SQLITE", "type: MYSQL");
        enable();
        // The random name keeps players apart across runs, since the MySQL database outlives the
        // temporary folder.
        Player player = join("P" + UUID.randomUUID().toString().substring(0, 8), "rankcolorplus.use");
        pick(player, 12);
        quit(player);
        // The row is read straight from the MySQL server, not from the sqlite file.
        assertEquals("&b", storedColour(DriverManager.getConnection("jdbc:mysql://localhost:3306/rankcolorplus", "rankcolorplus", "rankcolorplus"), player));
        join(player.getName());
        server.dispatchCommand(player, "rankcolor");
        assertEquals(Material.NETHER_STAR, slot(player, 12).getType());
    }

    @Test
    void thePrefixPlaceholderJoinsVaultPrefixColourAndGroupPrefix() throws Exception {
        enable();
        chat.addGroup("Steve", "vip", "&2");
        Player steve = join("Steve", "rankcolorplus.use");
        pick(steve, 10);
        // The prefix is Vault prefix &2, then chosen colour &c, then the group prefix "[VIP] ".
        assertEquals("§2§c[VIP] ", prefix(steve));

        chat.addGroup("Alex", "vip", "&2");
        // A null prefix keeps Alex's Vault prefix &2. Alex has picked no colour, and the admin
        // group's "[Admin] " is the one shown.
        chat.addGroup("Alex", "admin", null);
        assertEquals("§2§7[Admin] ", prefix(join("Alex")));

        chat.addGroup("Bob", "builder", "&e");
        Player bob = join("Bob");
        // Bob's builder group adds nothing, so only the Vault prefix &e remains.
        assertEquals("§e", prefix(bob));
        // Any parameter other than prefix answers null, so the placeholder stays as written.
        assertEquals("%rankcolorplus_other%", PlaceholderAPI.setPlaceholders(bob, "%rankcolorplus_other%"));
    }
}
