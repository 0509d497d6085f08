// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
