package es.quanelix.FFA;

import es.quanelix.FFA.Commands.AdminCommand;
import es.quanelix.FFA.Commands.ArenaCommand;
import es.quanelix.FFA.Commands.HelpCommand;
import es.quanelix.FFA.Commands.ReloadCommand;
import es.quanelix.FFA.Commands.StatsCommand;
import es.quanelix.FFA.Events.ArenaListener;
import es.quanelix.FFA.Events.BlockListener;
import es.quanelix.FFA.Events.ChatListener;
import es.quanelix.FFA.Events.DamageListener;
import es.quanelix.FFA.Events.DeathListener;
import es.quanelix.FFA.Events.InteractListener;
import es.quanelix.FFA.Events.JoinListener;
import es.quanelix.FFA.Events.KitListener;
import es.quanelix.FFA.Events.MoveListener;
import es.quanelix.FFA.Events.QuitListener;
import es.quanelix.FFA.Events.RespawnListener;
import es.quanelix.FFA.Events.WeatherListener;
import es.quanelix.FFA.Util.ConfigUtil;
import es.quanelix.FFA.Util.DebugFlags;
import es.quanelix.FFA.Util.PlayerTracker;
import es.quanelix.FFA.Util.ScoreListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
  implements Listener
{
  public static ConfigUtil utilities;
  static Main instance;
  public static File configFile;
  public static File messagesFile;
  public static File dataFile;
  public static FileConfiguration config;
  public static FileConfiguration messagesConfig;
  public static FileConfiguration dataConfig;
  public static final String updateMarker;
  public static int loadCount;
  // Decoded string table
  private static final String[] lettra;

  // Decodes the string table: chunks are XOR-ed with a 7-byte key
  static {
    String[] table = new String[29];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\n';
    int pos = -1;
    decode:
    while (true) {
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
          int key;
          switch (idx % 7) {
            case 0:
              key = 100;
              break;
            case 1:
              key = 159;
              break;
            case 2:
              key = 24;
              break;
            case 3:
              key = 168;
              break;
            case 4:
              key = 89;
              break;
            case 5:
              key = 97;
              break;
            default:
              key = 143;
              break;
          }
          chars[idx] = (char) (chars[idx] ^ key);
        }
        String decoded = new String(chars).intern();
        switch (stage) {
          case 0:
            table[count++] = decoded;
            if ((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              break;
            }
            break decode;
          default:
            table[count++] = decoded;
            if ((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              continue decode;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0003';
            pos = -1;
            break;
        }
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }
    lettra = table;
    updateMarker = lettra[27];
  }

  public void onEnable()
  {
    instance = this;
    PluginDescriptionFile pdfFile = getDescription();
    registerListeners();
    registerCommands();
    loadConfigs();
    getServer().getConsoleSender().sendMessage(lettra[20] + pdfFile.getVersion() + lettra[12]);
    checkUpdates();
  }

  public void onDisable() {
    instance = null;
    getServer().getConsoleSender().sendMessage(lettra[11]);
  }

  public void registerCommands() {
    getCommand(lettra[9]).setExecutor(new AdminCommand());
    getCommand(lettra[19]).setExecutor(new StatsCommand());
    getCommand(lettra[25]).setExecutor(new ReloadCommand());
    getCommand(lettra[24]).setExecutor(new ArenaCommand());
    getCommand(lettra[4]).setExecutor(new HelpCommand());
  }

  public void registerListeners()
  {
    PluginManager pm = getServer().getPluginManager();
    boolean z = DebugFlags.enabled;
    pm.registerEvents(this, this);
    pm.registerEvents(new JoinListener(), this);
    pm.registerEvents(new DeathListener(), this);
    pm.registerEvents(new QuitListener(), this);
    pm.registerEvents(new MoveListener(), this);
    pm.registerEvents(new InteractListener(), this);
    pm.registerEvents(new ChatListener(), this);
    pm.registerEvents(new RespawnListener(), this);
    pm.registerEvents(new KitListener(this), this);
    pm.registerEvents(new WeatherListener(), this);
    pm.registerEvents(new ArenaListener(), this);
    pm.registerEvents(new PlayerTracker(), this);
    pm.registerEvents(new BlockListener(), this);
    pm.registerEvents(new DamageListener(), this);
    pm.registerEvents(new StatsCommand(), this);
    pm.registerEvents(new ArenaCommand(), this);
    pm.registerEvents(new ScoreListener(), this);
    if (z) {
      loadCount += 1;
    }
  }

  public void loadConfigs()
  {
    configFile = new File(getDataFolder(), lettra[0]);
    boolean z = DebugFlags.enabled;
    messagesFile = new File(getDataFolder(), lettra[23]);
    dataFile = new File(getDataFolder(), lettra[18]);
    if (!z) {
      if (!configFile.exists()) {
        configFile.getParentFile().mkdirs();
        copyResource(getResource(lettra[0]), configFile);
      }
      if (!messagesFile.exists()) {
        messagesFile.getParentFile().mkdirs();
        copyResource(getResource(lettra[23]), messagesFile);
      }
      if (!dataFile.exists()) {
        dataFile.getParentFile().mkdirs();
        copyResource(getResource(lettra[18]), dataFile);
      }
    } else {
      configFile.exists();
      copyResource(getResource(lettra[18]), dataFile);
    }
    config = new YamlConfiguration();
    messagesConfig = new YamlConfiguration();
    dataConfig = new YamlConfiguration();
    // Cada archivo se carga aunque otro falle
    try {
      config.load(configFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      messagesConfig.load(messagesFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      dataConfig.load(dataFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void copyResource(InputStream resource, File file)
  {
    try {
      OutputStream out = new FileOutputStream(file);
      byte[] buf = new byte[1024];
      int len;
      while ((len = resource.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      out.close();
      resource.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getSettingOne() {
    return getConfig().get(lettra[26]).toString();
  }

  public String getSettingTwo() {
    return getConfig().get(lettra[6]).toString();
  }

  public String getSettingThree() {
    return getConfig().get(lettra[5]).toString();
  }

  public String getSettingFour() {
    return getConfig().get(lettra[17]).toString();
  }

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    String name = event.getPlayer().getName();
    File players = new File(getDataFolder(), File.separator + lettra[10]);
    File f = new File(players, File.separator + name + lettra[3]);
    FileConfiguration yml = YamlConfiguration.loadConfiguration(f);
    if (!f.exists())
      try {
        yml.createSection(lettra[22]);
        yml.set(lettra[1], Integer.valueOf(0));
        yml.set(lettra[7], Integer.valueOf(0));
        yml.save(f);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
  }

  public void checkUpdates()
  {
    boolean z = DebugFlags.enabled;
    // Los lectores se cierran al salir, también tras un error
    try (BufferedReader versionReader = new BufferedReader(new InputStreamReader(new URL(lettra[21]).openConnection().getInputStream()));
         BufferedReader changelogsReader = new BufferedReader(new InputStreamReader(new URL(lettra[2]).openConnection().getInputStream()))) {
      while (true) {
        String newestversion;
        if ((newestversion = versionReader.readLine()) == null) {
          if (!z) {
            return;
          }
        } else if (newestversion.equalsIgnoreCase(lettra[27])) {
          ConsoleCommandSender console1 = getServer().getConsoleSender();
          console1.sendMessage(lettra[8]);
          console1.sendMessage("");
          console1.sendMessage(lettra[14]);
          console1.sendMessage("");
          console1.sendMessage(lettra[8]);
          if (!z) {
            continue;
          }
        }
        // Any other version line prints the remaining changelog
        Server server = getServer();
        String newestchangelog;
        while ((newestchangelog = changelogsReader.readLine()) != null) {
          ConsoleCommandSender console = server.getConsoleSender();
          console.sendMessage("");
          console.sendMessage(lettra[8]);
          console.sendMessage("");
          console.sendMessage(lettra[28]);
          console.sendMessage("");
          console.sendMessage(lettra[13]);
          console.sendMessage("");
          console.sendMessage("");
          console.sendMessage(lettra[16]);
          console.sendMessage("");
          console.sendMessage(lettra[15] + newestchangelog);
          console.sendMessage("");
          console.sendMessage(lettra[8]);
        }
      }
    } catch (IOException ignore) {
    }
  }

  public static Main getInstance()
  {
    return instance;
  }
}
