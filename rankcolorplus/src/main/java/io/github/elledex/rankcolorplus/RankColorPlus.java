package io.github.elledex.rankcolorplus;

import io.github.elledex.rankcolorplus.module.BinderModule;
import io.github.elledex.rankcolorplus.service.MainService;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class that the server enables: builds the injector and hands the work to MainService.
 */
public class RankColorPlus extends JavaPlugin {

    private MainService mainService;

    @Override
    public void onEnable() {
        mainService = new BinderModule(this).createInjector().getInstance(MainService.class);
        mainService.start();
    }

    @Override
    public void onDisable() {
        mainService.end();
    }
}
