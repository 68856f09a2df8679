/*
 * Declares the dependency-injection bindings that wire the plugin together. Each interface is
 * mapped to its implementation, mostly as a singleton, under a name that injection points select
 * with @Named. createInjector turns this module into an Injector, and the plugin's objects are
 * obtained from that Injector.
 */
package io.github.elledex.rankcolorplus.module;

import io.github.elledex.rankcolorplus.RankColorPlus;
import io.github.elledex.rankcolorplus.database.Database;
import io.github.elledex.rankcolorplus.database.DatabaseManager;
import io.github.elledex.rankcolorplus.database.RequestData;
import io.github.elledex.rankcolorplus.database.SimpleDatabaseManager;
import io.github.elledex.rankcolorplus.database.SimpleRequestData;
import io.github.elledex.rankcolorplus.database.mysql.MySQLDatabase;
import io.github.elledex.rankcolorplus.database.sqlite.SQLiteDatabase;
import io.github.elledex.rankcolorplus.file.Files;
import io.github.elledex.rankcolorplus.hook.vault.SimpleVaultHook;
import io.github.elledex.rankcolorplus.hook.vault.VaultHook;
import io.github.elledex.rankcolorplus.listeners.MenuClickListener;
import io.github.elledex.rankcolorplus.listeners.UserListener;
import io.github.elledex.rankcolorplus.menu.Menu;
import io.github.elledex.rankcolorplus.menu.SimpleMenu;
import io.github.elledex.rankcolorplus.user.SimpleUserManager;
import io.github.elledex.rankcolorplus.user.User;
import io.github.elledex.rankcolorplus.user.UserManager;
import io.github.elledex.rankcolorplus.user.storage.Storage;
import io.github.elledex.rankcolorplus.user.storage.UserStorage;

import team.unnamed.inject.AbstractModule;
import team.unnamed.inject.Binder;
import team.unnamed.inject.Injector;
import team.unnamed.inject.key.TypeReference;

import org.bukkit.event.Listener;

public class BinderModule extends AbstractModule {

    /**
     * The plugin is kept so configure can bind it and pass it to the Files instances.
     */
    private RankColorPlus plugin;

    public BinderModule(RankColorPlus plugin) {
        this.plugin = plugin;
    }

    public Injector createInjector() {
        // Builds an injector from this module's bindings.
        return Injector.create(this);
    }

    @Override
    protected void configure() {
        //Bind plugin
        bind(RankColorPlus.class).toInstance(plugin);

        //Bind Databases
        bind(Database.class).named("sqlite-database").to(SQLiteDatabase.class).singleton();
        // Both databases share the Database type and differ only by name, so an injection point
        // must use @Named to pick one.
        bind(Database.class).named("mysql-database").to(MySQLDatabase.class).singleton();

        //Bind RequestData
        bind(RequestData.class).named("request-data").to(SimpleRequestData.class).singleton();

        //Bind DatabaseManager
        bind(DatabaseManager.class).named("database-manager").to(SimpleDatabaseManager.class).singleton();

        //Bind UserManager
        bind(UserManager.class).named("user-manager").to(SimpleUserManager.class).singleton();

        //Bind UserStorage
        bind(new TypeReference<Storage<String, User>>() {}).named("user-storage").to(UserStorage.class).singleton();

        //Bind Files
        bind(Files.class).named("menu-file").toInstance(new Files(plugin, "menu"));
        // Like the menu file above, these are ready-made instances built while configure runs and
        // keyed by name; SimpleMenu injects "menu-file" and "lang-file".
        bind(Files.class).named("config-file").toInstance(new Files(plugin, "config"));
        bind(Files.class).named("lang-file").toInstance(new Files(plugin, "lang"));

        //Bind Listeners
        bind(Listener.class).named("user-listener").to(UserListener.class).singleton();
        // These two Listener bindings are also separated only by name. The Menu binding below is
        // named "rankcolor-menu", and VaultHook is the only binding with no name.
        bind(Listener.class).named("menu-listener").to(MenuClickListener.class).singleton();

        //Bind Menu
        bind(Menu.class).named("rankcolor-menu").to(SimpleMenu.class).singleton();

        //Bind VaultHook
        bind(VaultHook.class).to(SimpleVaultHook.class).singleton();

    }
}
