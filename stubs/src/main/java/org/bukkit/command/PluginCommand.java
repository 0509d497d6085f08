// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    /**
     * This starts null and setExecutor(null) stores null, while Bukkit starts with the owning
     * plugin and falls back to it.
     */
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
