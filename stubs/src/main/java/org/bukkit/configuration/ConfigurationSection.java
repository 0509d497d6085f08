// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection {
    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ConfigurationSection createSection(String path);
}
