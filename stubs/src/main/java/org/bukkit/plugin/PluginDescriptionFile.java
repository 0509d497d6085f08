// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** plugin.yml: name, version, main and commands. */
public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    /**
     * A missing name, version or main reads as "null" here, where Bukkit's constructor throws
     * InvalidDescriptionException instead.
     */
    public PluginDescriptionFile(InputStream stream) {
        this.map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = map.get("commands");
        return commands == null ? new LinkedHashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) commands;
    }
}
