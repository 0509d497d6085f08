package es.quanelix.FFA.Util;

import es.quanelix.FFA.xFFA;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerStatsFile {
    private static final String[] statsStrings;
    public static void addKill(final Player player) {
        try {
            final String uuid = player.getUniqueId().toString();
            final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
            final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(statsStrings[0], config.getInt(statsStrings[0]) + 1);
            config.save(file);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    public static void addDeath(final Player player) {
        if (!PlayerScoreboard.debugMode) {
            if (player != null) {
                final String uuid = player.getUniqueId().toString();
                final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
                final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
                try {
                    config.set(statsStrings[3], config.getInt(statsStrings[3]) + 1);
                    config.save(file);
                    PlayerScoreboard.setupScoreboard(player);
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }
        final String uuid = player.getUniqueId().toString();
        final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        try {
            config.set(statsStrings[3], config.getInt(statsStrings[3]) + 1);
            config.save(file);
            PlayerScoreboard.setupScoreboard(player);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    public static void recordKiller(final Player killer) {
        if (killer == null) return;
        addKill(killer);
        PlayerScoreboard.setupScoreboard(killer);
    }
    public static String getKills(final Player player) {
        return (YamlConfiguration.loadConfiguration(new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + player.getUniqueId().toString() + statsStrings[2]))).getString(statsStrings[0]);
    }
    public static String getDeaths(final Player player) {
        final boolean debugMode = PlayerScoreboard.debugMode;
        final String uuid = player.getUniqueId().toString();
        final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Alterna el indicador cuando el contador no es cero
        if (ConfigFiles.version != 0) {
            PlayerScoreboard.debugMode = !debugMode;
        }
        return config.getString(statsStrings[3]);
    }
    public static void setKills(final Player player, final Integer kills) {
        final String uuid = player.getUniqueId().toString();
        final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        try {
            config.set(statsStrings[0], kills);
            config.save(file);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    public static void setDeaths(final Player player, final Integer deaths) {
        final String uuid = player.getUniqueId().toString();
        final File file = new File(new File(xFFA.getInstance().getDataFolder(), File.separator + statsStrings[1]), File.separator + uuid + statsStrings[2]);
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        try {
            config.set(statsStrings[3], deaths);
            config.save(file);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // Descifrar una cadena ofuscada con XOR
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 7) {
                case 0:
                    key = 147;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 231;
                    break;
                case 3:
                    key = 120;
                    break;
                case 4:
                    key = 215;
                    break;
                case 5:
                    key = 87;
                    break;
                default:
                    key = 216;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Las cadenas van en dos bloques; cada entrada va precedida de su longitud
        String[] strings = new String[4];
        int count = 0;
        String packed = "\u00e3\u004d\u0086\u0001\u00b2\u0025\u00f6\u00f8\u0048\u008b\u0014\u00a4\u0007\u00e3\u004d\u0086\u0001\u00b2\u0025\u00ab";
        int packedLength = packed.length();
        char entryLength = '\f';
        int index = -1;
        outer:
        while (true) {
            index++;
            String entry = packed.substring(index, index + entryLength);
            int state = -1;
            while (true) {
                strings[count++] = decode(entry);
                if (state == 0) {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                    } else {
                        break outer;
                    }
                } else {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                        continue outer;
                    }
                    packed = "\u00bd\u0058\u008a\u0014\r\u00e3\u004d\u0086\u0001\u00b2\u0025\u00f6\u00f7\u0044\u0086\u000c\u00bf\u0024";
                    packedLength = packed.length();
                    entryLength = '\u0004';
                    index = -1;
                }
                index++;
                entry = packed.substring(index, index + entryLength);
                state = 0;
            }
        }
        statsStrings = strings;
    }
}
