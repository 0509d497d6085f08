// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.block;

public enum Action {
    /**
     * Only one of Bukkit's five actions.
     */
    RIGHT_CLICK_BLOCK
}
