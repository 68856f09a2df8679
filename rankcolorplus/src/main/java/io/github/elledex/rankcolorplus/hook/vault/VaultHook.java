/*
 * Contract for a Vault integration that registers and then hands out Vault's Chat service.
 */
package io.github.elledex.rankcolorplus.hook.vault;

import net.milkbowl.vault.chat.Chat;

public interface VaultHook {

    boolean register();

    Chat getChat();
}
