package es.quanelix.FFA;

import es.quanelix.FFA.Commands.FfaCommand;
import es.quanelix.FFA.Commands.GuiCommand;
import es.quanelix.FFA.Commands.InventoryCommand;
import es.quanelix.FFA.Commands.PingCommand;
import es.quanelix.FFA.Commands.SwordMenuCommand;
import es.quanelix.FFA.Events.BlockProtectionListener;
import es.quanelix.FFA.Events.DamageMessageListener;
import es.quanelix.FFA.Events.DropItemListener;
import es.quanelix.FFA.Events.FallDamageListener;
import es.quanelix.FFA.Events.FlintAndSteelListener;
import es.quanelix.FFA.Events.FoodLevelListener;
import es.quanelix.FFA.Events.GoldenApplePickupListener;
import es.quanelix.FFA.Events.PlayerDeathListener;
import es.quanelix.FFA.Events.PlayerJoinListener;
import es.quanelix.FFA.Events.PlayerQuitListener;
import es.quanelix.FFA.Events.RespawnInventoryListener;
import es.quanelix.FFA.Events.WeatherListener;
import es.quanelix.FFA.Util.ArrowCleanupListener;
import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.Database;
import es.quanelix.FFA.Util.KitMenuListener;
import es.quanelix.FFA.Util.StartupTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class xFFA extends JavaPlugin
        implements Listener {

    public static Database utilities;
    static xFFA instance;
    public static final String updateMarker;
    public static int flag;
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[23];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        decode: while (true) {
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int index = 0; charCount > index; index++) {
                    char original = chars[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 187;
                            break;
                        case 1:
                            key = 89;
                            break;
                        case 2:
                            key = 211;
                            break;
                        case 3:
                            key = 3;
                            break;
                        case 4:
                            key = 183;
                            break;
                        case 5:
                            key = 36;
                            break;
                        default:
                            key = 84;
                            break;
                    }
                    chars[index] = (char) (original ^ key);
                }
                String value = new String(chars).intern();
                switch (currentStage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        break decode;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue decode;
                        }
                        encoded = "";
                        encodedLength = ""
                                .length();
                        chunkLength = '\n';
                        position = -1;
                        break;
                }
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
        updateMarker = xFFA.strings[8];
    }

    public static xFFA getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        PluginDescriptionFile description = this.getDescription();
        this.registerEvents();
        this.registerCommands();
        ConfigFiles.loadAll();
        ConsoleCommandSender console = this.getServer().getConsoleSender();
        console.sendMessage(new StringBuilder(xFFA.strings[14]).append(description.getVersion()).append(xFFA.strings[11]).toString());
        this.checkUpdates();
        try {
            new StartupTask(this).start();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        instance = null;
        this.getServer().getConsoleSender().sendMessage(xFFA.strings[12]);
    }

    public void registerCommands() {
        this.getCommand(xFFA.strings[2]).setExecutor(new FfaCommand());
        this.getCommand(xFFA.strings[19]).setExecutor(new SwordMenuCommand());
        this.getCommand(xFFA.strings[13]).setExecutor(new PingCommand());
        this.getCommand(xFFA.strings[0]).setExecutor(new InventoryCommand());
        this.getCommand(xFFA.strings[3]).setExecutor(new GuiCommand());
    }

    public void registerEvents() {
        PluginManager pluginManager = this.getServer().getPluginManager();
        pluginManager.registerEvents(this, this);
        pluginManager.registerEvents(new PlayerDeathListener(), this);
        pluginManager.registerEvents(new DropItemListener(), this);
        pluginManager.registerEvents(new FlintAndSteelListener(), this);
        pluginManager.registerEvents(new FoodLevelListener(), this);
        pluginManager.registerEvents(new GoldenApplePickupListener(), this);
        pluginManager.registerEvents(new PlayerJoinListener(), this);
        pluginManager.registerEvents(new PlayerQuitListener(), this);
        pluginManager.registerEvents(new RespawnInventoryListener(), this);
        pluginManager.registerEvents(new WeatherListener(), this);
        pluginManager.registerEvents(new BlockProtectionListener(), this);
        pluginManager.registerEvents(new ArrowCleanupListener(), this);
        pluginManager.registerEvents(new DamageMessageListener(), this);
        pluginManager.registerEvents(new FallDamageListener(), this);
        pluginManager.registerEvents(new SwordMenuCommand(), this);
        pluginManager.registerEvents(new InventoryCommand(), this);
        int currentFlag = xFFA.flag;
        pluginManager.registerEvents(new KitMenuListener(), this);
        if (currentFlag != 0) {
            ConfigFiles.version += 1;
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        int currentFlag = xFFA.flag;
        Player player = event.getPlayer();
        String uuid = player.getUniqueId().toString();
        File dataFolder = this.getDataFolder();
        File playersFolder = new File(dataFolder, new StringBuilder(String.valueOf(File.separator)).append(xFFA.strings[21]).toString());
        File playerFile = new File(playersFolder,
                new StringBuilder(String.valueOf(File.separator)).append(uuid).append(xFFA.strings[9]).toString());
        FileConfiguration config = YamlConfiguration.loadConfiguration(playerFile);
        if (currentFlag == 0 && !playerFile.exists()) {
            try {
                config.createSection(xFFA.strings[15]);
                config.createSection(xFFA.strings[18]);
                config.set(xFFA.strings[6], 0);
                config.set(xFFA.strings[7], 0);
                config.set(xFFA.strings[4], player.getName());
                config.save(playerFile);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void checkUpdates() {
        int currentFlag = xFFA.flag;
        try {
            URLConnection versionConnection = new URL(xFFA.strings[10]).openConnection();
            BufferedReader versionReader = new BufferedReader(new InputStreamReader(versionConnection.getInputStream()));
            URLConnection changesConnection = new URL(xFFA.strings[22]).openConnection();
            BufferedReader changesReader = new BufferedReader(new InputStreamReader(changesConnection.getInputStream()));
            while (true) {
                String line;
                if ((line = versionReader.readLine()) == null) {
                    if (currentFlag == 0) {
                        return;
                    }
                } else {
                    if (line.equalsIgnoreCase(xFFA.strings[8])) {
                        this.getServer().getConsoleSender().sendMessage(xFFA.strings[16]);
                        if (currentFlag == 0) {
                            continue;
                        }
                    }
                }
                Server server = this.getServer();
                String changeLine;
                while ((changeLine = changesReader.readLine()) != null) {
                    ConsoleCommandSender console = server.getConsoleSender();
                    console.sendMessage("");
                    console.sendMessage(xFFA.strings[20]);
                    console.sendMessage("");
                    console.sendMessage(xFFA.strings[1]);
                    console.sendMessage("");
                    console.sendMessage(xFFA.strings[17]);
                    console.sendMessage("");
                    console.sendMessage(new StringBuilder(xFFA.strings[5]).append(changeLine).toString());
                    console.sendMessage("");
                }
            }
        } catch (IOException ignored) {
        }
    }
}
