// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    /**
     * The usage starts empty here, while Bukkit's Command(String) sets it to "/" plus the name.
     */
    private String usageMessage = "";

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage == null ? "" : usage;
        return this;
    }
}
