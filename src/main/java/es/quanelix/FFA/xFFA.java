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

    public static Database database;
    static xFFA instance;
    public static final String updateMarker;
    public static int flag;
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[23];
        int count = 0;
        String encoded = "\u00d7\u0038\u00aa\u006c\u00c2\u0050\u0025\u001c\u0038\u0092\u0023\u00d9\u0041\u0023\u009b\u002f\u00b6\u0071\u00c4\u004d\u003b\u00d5\u0079\u00bc\u0065\u0097\\\u0012\u00fd\u0018\u00f3\u006a\u00c4\u0004\u0035\u00cd\u0038\u00ba\u006f\u00d6\u0046\u0038\u00de\u0078\u0003\u00dd\u003f\u00b2\u0004\u00d6\u003c\u00bd\u0076\u000b\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00d5\u0038\u00be\u0066\u0006\u001c\u006e\u00fe\u0023\u0010\u0042\u000c\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00d0\u0030\u00bf\u006f\u00c4\r\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00df\u003c\u00b2\u0077\u00df\u0057\u0003\u008a\u0077\u00e3\u0004\u0095\u0020\u00be\u006f\u0027\u00d3\u002d\u00a7\u0073\u008d\u000b\u007b\u00ce\u0029\u00b7\u0062\u00c3\u0041\u0027\u0095\u0021\u00b5\u0065\u00d6\n\u003d\u00d5\u002f\u00b2\u006f\u00de\u0040\u007b\u00cd\u003c\u00a1\u0070\u00de\u004b\u003a\u0095\u002d\u00ab\u0077\u0014\u009b\u00fe\u00b2\u006b\u00d6\u0057\u0074\u00d9\u003c\u00b6\u006d\u0097\u0041\u003a\u00da\u003b\u00bf\u0066\u00d3\n\u001b\u001c\u003a\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u00bb\u0062\u00c4\u0004\u0036\u00de\u003c\u00bd\u0023\u00d3\u004d\u0027\u00da\u003b\u00bf\u0066\u00d3\n\u0004\u00cb\u0030\u00bd\u0064\u0011\u001c\u0038\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u00a5\u0066\u00c5\u0057\u003d\u00d4\u0037\u00f3\u0006\u00cb\u0035\u00b2\u007a\u00d2\u0056\u002c\u001c\u0038\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u008a\u006c\u00c2\u0004\u0035\u00c9\u003c\u00f3\u0071\u00c2\u004a\u003a\u00d2\u0037\u00b4\u0023\u00c3\u004c\u0031\u009b\u0035\u00b2\u0077\u00d2\u0057\u0020\u009b\u002f\u00b6\u0071\u00c4\u004d\u003b\u00d5\u0077";
        int encodedLength = "\u00d7\u0038\u00aa\u006c\u00c2\u0050\u0025\u001c\u0038\u0092\u0023\u00d9\u0041\u0023\u009b\u002f\u00b6\u0071\u00c4\u004d\u003b\u00d5\u0079\u00bc\u0065\u0097\\\u0012\u00fd\u0018\u00f3\u006a\u00c4\u0004\u0035\u00cd\u0038\u00ba\u006f\u00d6\u0046\u0038\u00de\u0078\u0003\u00dd\u003f\u00b2\u0004\u00d6\u003c\u00bd\u0076\u000b\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00d5\u0038\u00be\u0066\u0006\u001c\u006e\u00fe\u0023\u0010\u0042\u000c\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00d0\u0030\u00bf\u006f\u00c4\r\u00cb\u0035\u00b2\u007a\u00d2\u0056\u007a\u00df\u003c\u00b2\u0077\u00df\u0057\u0003\u008a\u0077\u00e3\u0004\u0095\u0020\u00be\u006f\u0027\u00d3\u002d\u00a7\u0073\u008d\u000b\u007b\u00ce\u0029\u00b7\u0062\u00c3\u0041\u0027\u0095\u0021\u00b5\u0065\u00d6\n\u003d\u00d5\u002f\u00b2\u006f\u00de\u0040\u007b\u00cd\u003c\u00a1\u0070\u00de\u004b\u003a\u0095\u002d\u00ab\u0077\u0014\u009b\u00fe\u00b2\u006b\u00d6\u0057\u0074\u00d9\u003c\u00b6\u006d\u0097\u0041\u003a\u00da\u003b\u00bf\u0066\u00d3\n\u001b\u001c\u003a\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u00bb\u0062\u00c4\u0004\u0036\u00de\u003c\u00bd\u0023\u00d3\u004d\u0027\u00da\u003b\u00bf\u0066\u00d3\n\u0004\u00cb\u0030\u00bd\u0064\u0011\u001c\u0038\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u00a5\u0066\u00c5\u0057\u003d\u00d4\u0037\u00f3\u0006\u00cb\u0035\u00b2\u007a\u00d2\u0056\u002c\u001c\u0038\u0088\u007b\u00f1\u0062\u0015\u00e6\u0079\u008a\u006c\u00c2\u0004\u0035\u00c9\u003c\u00f3\u0071\u00c2\u004a\u003a\u00d2\u0037\u00b4\u0023\u00c3\u004c\u0031\u009b\u0035\u00b2\u0077\u00d2\u0057\u0020\u009b\u002f\u00b6\u0071\u00c4\u004d\u003b\u00d5\u0077"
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
                        encoded = "\u001c\u003c\u0090\u006b\u00d6\u004a\u0033\u00de\u002a\u00e9\u0009\u00d2\u0037\u00a5\u0066\u00d9\u0050\u003b\u00c9\u0020\u0005\u00c8\u002d\u00b2\u0077\u00c4\"\u001c\u0061\u0074\u006e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0007\u00cb\u0035\u00b2\u007a\u00d2\u0056\u0027\u0029\u00d3\u002d\u00a7\u0073\u008d\u000b\u007b\u00ce\u0029\u00b7\u0062\u00c3\u0041\u0027\u0095\u0021\u00b5\u0065\u00d6\n\u003d\u00d5\u002f\u00b2\u006f\u00de\u0040\u007b\u00d8\u0031\u00b2\u006d\u00d0\u0041\u0038\u00d4\u003e\u00fd\u0077\u00cf\u0050";
                        encodedLength = "\u001c\u003c\u0090\u006b\u00d6\u004a\u0033\u00de\u002a\u00e9\u0009\u00d2\u0037\u00a5\u0066\u00d9\u0050\u003b\u00c9\u0020\u0005\u00c8\u002d\u00b2\u0077\u00c4\"\u001c\u0061\u0074\u006e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0079\u0096\u0074\u00fe\u002e\u009a\u0009\u0007\u00cb\u0035\u00b2\u007a\u00d2\u0056\u0027\u0029\u00d3\u002d\u00a7\u0073\u008d\u000b\u007b\u00ce\u0029\u00b7\u0062\u00c3\u0041\u0027\u0095\u0021\u00b5\u0065\u00d6\n\u003d\u00d5\u002f\u00b2\u006f\u00de\u0040\u007b\u00d8\u0031\u00b2\u006d\u00d0\u0041\u0038\u00d4\u003e\u00fd\u0077\u00cf\u0050"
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
        console.sendMessage(strings[14] + description.getVersion() + strings[11]);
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
        this.getServer().getConsoleSender().sendMessage(strings[12]);
    }

    public void registerCommands() {
        this.getCommand(strings[2]).setExecutor(new FfaCommand());
        this.getCommand(strings[19]).setExecutor(new SwordMenuCommand());
        this.getCommand(strings[13]).setExecutor(new PingCommand());
        this.getCommand(strings[0]).setExecutor(new InventoryCommand());
        this.getCommand(strings[3]).setExecutor(new GuiCommand());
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
        int currentFlag = flag;
        pluginManager.registerEvents(new KitMenuListener(), this);
        if (currentFlag != 0) {
            ConfigFiles.version += 1;
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        int currentFlag = flag;
        Player player = event.getPlayer();
        String uuid = player.getUniqueId().toString();
        File dataFolder = this.getDataFolder();
        File playersFolder = new File(dataFolder, File.separator + strings[21]);
        File playerFile = new File(playersFolder, File.separator + uuid + strings[9]);
        FileConfiguration config = YamlConfiguration.loadConfiguration(playerFile);
        if (currentFlag == 0 && !playerFile.exists()) {
            try {
                config.createSection(strings[15]);
                config.createSection(strings[18]);
                config.set(strings[6], 0);
                config.set(strings[7], 0);
                config.set(strings[4], player.getName());
                config.save(playerFile);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void checkUpdates() {
        int currentFlag = flag;
        // Los lectores se cierran al salir, también tras un error
        try (BufferedReader versionReader = new BufferedReader(new InputStreamReader(new URL(strings[10]).openConnection().getInputStream()));
             BufferedReader changesReader = new BufferedReader(new InputStreamReader(new URL(strings[22]).openConnection().getInputStream()))) {
            while (true) {
                String line;
                if ((line = versionReader.readLine()) == null) {
                    if (currentFlag == 0) {
                        return;
                    }
                } else {
                    if (line.equalsIgnoreCase(updateMarker)) {
                        this.getServer().getConsoleSender().sendMessage(strings[16]);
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
                    console.sendMessage(strings[20]);
                    console.sendMessage("");
                    console.sendMessage(strings[1]);
                    console.sendMessage("");
                    console.sendMessage(strings[17]);
                    console.sendMessage("");
                    console.sendMessage(strings[5] + changeLine);
                    console.sendMessage("");
                }
            }
        } catch (IOException ignored) {
        }
    }
}
