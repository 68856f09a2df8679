package io.github.elledex.rankcolorplus.hook.vault;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;

public class SimpleVaultHook implements VaultHook {

    private Chat chat;

    /**
     * Takes Vault's Chat from the server's services; false when no plugin provides one.
     */
    @Override
    public boolean register() {
        this.chat = Bukkit.getServicesManager().load(Chat.class);
        return this.chat != null;
    }

    @Override
    public Chat getChat() {
        return this.chat;
    }
}
