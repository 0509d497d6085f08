package es.quanelix.FFA.Util;

import es.quanelix.FFA.xFFA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFiles {
    public static File configFile, messagesFile, dataFile;
    public static FileConfiguration configYaml, messagesYaml, dataYaml;
    public static int version = 0;

    private static final String[] resourceNames;

    // Decodes the XOR-packed resource names
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "\u00e3\u008c\u00f0\u0062\\\u0044\u00f8\u00ef\u0092\n\u00e1\u0091\u00fb\u006a\u0054\r\u00af\u00fb\u0093\u00f9\u000c\u00ef\u009b\u00e6\u007f\\\r\u00e4\u00f1\u00d0\u00ec\u0061\u0051";
        int packedLength = "\u00e3\u008c\u00f0\u0062\\\u0044\u00f8\u00ef\u0092\n\u00e1\u0091\u00fb\u006a\u0054\r\u00af\u00fb\u0093\u00f9\u000c\u00ef\u009b\u00e6\u007f\\\r\u00e4\u00f1\u00d0\u00ec\u0061\u0051"
                .length();
        char partLength = '\t';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 130;
                        break;
                    case 1:
                        key = 254;
                        break;
                    case 2:
                        key = 149;
                        break;
                    case 3:
                        key = 12;
                        break;
                    case 4:
                        key = 61;
                        break;
                    case 5:
                        key = 106;
                        break;
                    default:
                        key = 129;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) >= packedLength) {
                resourceNames = decoded;
                break;
            }
            partLength = packed.charAt(offset);
        }
    }

    public static void loadAll() {
        configFile = new File(xFFA.getInstance().getDataFolder(), resourceNames[1]);
        messagesFile = new File(xFFA.getInstance().getDataFolder(), resourceNames[2]);
        dataFile = new File(xFFA.getInstance().getDataFolder(), resourceNames[0]);
        if (!PlayerScoreboard.debugMode) if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            copyResource(xFFA.getInstance().getResource(resourceNames[1]), configFile);
        }
        if (!PlayerScoreboard.debugMode) if (!messagesFile.exists()) {
            messagesFile.getParentFile().mkdirs();
            copyResource(xFFA.getInstance().getResource(resourceNames[2]), messagesFile);
        }
        if (!PlayerScoreboard.debugMode) {
            if (!dataFile.exists()) {
                dataFile.getParentFile().mkdirs();
                copyResource(xFFA.getInstance().getResource(resourceNames[0]), dataFile);
            }
        } else copyResource(xFFA.getInstance().getResource(resourceNames[0]), dataFile);

        configYaml = new YamlConfiguration();
        messagesYaml = new YamlConfiguration();
        dataYaml = new YamlConfiguration();

        // Cada archivo se carga aunque otro falle
        reloadConfig();
        reloadMessages();
        reloadData();
    }

    /**
     * Copies the given resource into the given file.
     */
    public static void copyResource(InputStream resource, File file) {
        try (InputStream in = resource; OutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reloadConfig() {
        try {
            configYaml.load(configFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reloadMessages() {
        try {
            messagesYaml.load(messagesFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reloadData() {
        try {
            dataYaml.load(dataFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
