// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** YAML through snakeyaml; an ItemStack is written as a map tagged "==" and read back as an ItemStack. */
public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM_STACK = "org.bukkit.inventory.ItemStack";

    public YamlConfiguration() {
    }

    YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toYaml(map));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) throws IOException {
        Object root;
        try {
            root = new Yaml().load(contents);
        } catch (YAMLException e) {
            // Malformed YAML surfaces as an IOException here, while Bukkit's YamlConfiguration
            // throws InvalidConfigurationException instead.
            throw new IOException(e);
        }
        map.clear();
        // A document whose top level is not a map leaves the configuration empty without an error,
        // whereas Bukkit rejects it as invalid.
        if (root instanceof Map) {
            map.putAll((Map<String, Object>) fromYaml(root));
        }
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) {
            ItemStack item = (ItemStack) value;
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            // Only type, amount and display name are kept, so durability, enchantments and lore
            // are lost; Bukkit's own ItemStack serialization also writes durability and the full
            // item meta.
            out.put("==", ITEM_STACK);
            out.put("type", item.getType().name());
            out.put("amount", item.getAmount());
            if (item.getItemMeta().getDisplayName() != null) {
                out.put("name", item.getItemMeta().getDisplayName());
            }
            return out;
        }
        if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<Object>();
            for (Object element : (Collection<?>) value) {
                out.add(toYaml(element));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(entry.getKey()), toYaml(entry.getValue()));
            }
            return out;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<?, ?> in = (Map<?, ?>) value;
            if (ITEM_STACK.equals(in.get("=="))) {
                ItemStack item = new ItemStack(Material.valueOf((String) in.get("type")), ((Number) in.get("amount")).intValue());
                if (in.get("name") != null) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(in.get("name").toString());
                    item.setItemMeta(meta);
                }
                return item;
            }
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : in.entrySet()) {
                out.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<Object>();
            for (Object element : (List<?>) value) {
                out.add(fromYaml(element));
            }
            return out;
        }
        return value;
    }
}
