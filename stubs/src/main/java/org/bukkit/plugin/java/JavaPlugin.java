// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URLClassLoader classLoader;
    private FileConfiguration newConfig;

    /** Called by the server that loaded the plugin, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final String getName() {
        return description.getName();
    }

    public final Server getServer() {
        return server;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    public void reloadConfig() {
        // Unlike Bukkit, the jar's own config.yml is never set as defaults, so keys absent from
        // the data folder file stay unset.
        newConfig = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /** The file from the plugin's own jar (or folder), or null. */
    public InputStream getResource(String filename) {
        URL url = classLoader.findResource(filename);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public PluginCommand getCommand(String name) {
        // Bukkit lowercases the name and returns null for another plugin's command; this stub does
        // neither.
        return server.getPluginCommand(name);
    }
}
