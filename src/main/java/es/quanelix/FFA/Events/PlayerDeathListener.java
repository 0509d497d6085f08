package es.quanelix.FFA.Events;

import es.quanelix.FFA.xFFA;
import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.PlayerScoreboard;
import es.quanelix.FFA.Util.PlayerStatsFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerDeathListener
  implements Listener
{
  public static int pendingRespawns = 0;
  private static final String[] STRINGS;

  // Decodes the XOR-masked string table.
  static {
    String[] decoded = new String[13];
    int count = 0;
    String packed = "\u0088\u00ee\u007e\u00bd\u0010\u00b5\u0008\u00de\u00ec\u0065\u00bb\u0005\u00b7\u0033\u00de\u0014\u0090\u00f3\u0060\u00b4\u0002\u00aa\u002c\u009e\u00fb\u0067\u00f5\u0013\u00ac\u0031\u009a\u00fe\u006f\u00b9\u0002\u00aa\u0009\u0090\u00f3\u0060\u00b4\u0014\u00ba\u0073\u0099\u00e3\u0008\u00de\u00f1\u0065\u00b4\u001d\u00bb\u002c\u00de\u0008\u00de\u00e9\u0078\u00aa\u0014\u00bf\u0035\u00de\u0011\u0090\u00f3\u0060\u00b4\\\u00ac\u003b\u009c\u00ff\u0062\u00bd\u0003\u00bf\u002a\u0092\u00f5\u0062\u0008\u00de\u00ea\u0060\u00b9\u0008\u00bb\u002c\u00de\u000b\u0090\u00f3\u0060\u00b4\u0002\u00aa\u002c\u009e\u00fb\u0067\u00ab\r\u0090\u00f3\u0060\u00b4\\\u00b3\u003b\u0088\u00e9\u006d\u00bf\u0014\u00ad";
    int packedLength = "\u0088\u00ee\u007e\u00bd\u0010\u00b5\u0008\u00de\u00ec\u0065\u00bb\u0005\u00b7\u0033\u00de\u0014\u0090\u00f3\u0060\u00b4\u0002\u00aa\u002c\u009e\u00fb\u0067\u00f5\u0013\u00ac\u0031\u009a\u00fe\u006f\u00b9\u0002\u00aa\u0009\u0090\u00f3\u0060\u00b4\u0014\u00ba\u0073\u0099\u00e3\u0008\u00de\u00f1\u0065\u00b4\u001d\u00bb\u002c\u00de\u0008\u00de\u00e9\u0078\u00aa\u0014\u00bf\u0035\u00de\u0011\u0090\u00f3\u0060\u00b4\\\u00ac\u003b\u009c\u00ff\u0062\u00bd\u0003\u00bf\u002a\u0092\u00f5\u0062\u0008\u00de\u00ea\u0060\u00b9\u0008\u00bb\u002c\u00de\u000b\u0090\u00f3\u0060\u00b4\u0002\u00aa\u002c\u009e\u00fb\u0067\u00ab\r\u0090\u00f3\u0060\u00b4\\\u00b3\u003b\u0088\u00e9\u006d\u00bf\u0014\u00ad".length();
    char partLength = '\u0006';
    int index = -1;
    outer: while (true) {
      index++;
      String part = packed.substring(index, index + partLength);
      int segment = -1;
      while (true) {
        char[] chars = part.toCharArray();
        for (int pos = 0; chars.length > pos; pos++) {
          int mask;
          switch (pos % 7) {
            case 0:
              mask = 251;
              break;
            case 1:
              mask = 154;
              break;
            case 2:
              mask = 12;
              break;
            case 3:
              mask = 216;
              break;
            case 4:
              mask = 113;
              break;
            case 5:
              mask = 222;
              break;
            default:
              mask = 94;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ mask);
        }
        String value = new String(chars).intern();
        switch (segment) {
          case 0:
            decoded[count++] = value;
            if ((index += partLength) < packedLength) {
              partLength = packed.charAt(index);
              break;
            }
            STRINGS = decoded;
            break outer;
          default:
            decoded[count++] = value;
            if ((index += partLength) < packedLength) {
              partLength = packed.charAt(index);
              continue outer;
            }
            packed = "\u008b\u00e8\u0069\u00be\u0018\u00a6\n\u0082\u00f5\u0079\u00f5\u001a\u00b7\u0032\u0097\u00ff\u0068\u000c\u009a\u00ef\u0078\u00b7\\\u00ac\u003b\u0088\u00ea\u006d\u00af\u001f";
            packedLength = "\u008b\u00e8\u0069\u00be\u0018\u00a6\n\u0082\u00f5\u0079\u00f5\u001a\u00b7\u0032\u0097\u00ff\u0068\u000c\u009a\u00ef\u0078\u00b7\\\u00ac\u003b\u0088\u00ea\u006d\u00af\u001f".length();
            partLength = '\u0006';
            index = -1;
            break;
        }
        index++;
        part = packed.substring(index, index + partLength);
        segment = 0;
      }
    }
  }
  
  @EventHandler
  public void onPlayerDeath(PlayerDeathEvent e) {
    Player victim = e.getEntity();
    int flag = pendingRespawns;
    Player killer = e.getEntity().getKiller();
    victim.setLevel(0);
    PlayerScoreboard.setupScoreboard(victim);
    PlayerStatsFile.addDeath(victim);
    
    if (flag == 0) {
      PlayerStatsFile.recordKiller(killer);
      e.setDeathMessage(null);
      e.getDrops().clear();

      if (ConfigFiles.configYaml.getBoolean(STRINGS[12])) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(xFFA.getInstance(), new RespawnTask(this, victim), 1L);
      }
      if (killer == null) return;
    }
    
    killer.getInventory().addItem(new ItemStack(Material.FLINT_AND_STEEL, 1));
    int lvlValue = ConfigFiles.configYaml.getBoolean(STRINGS[6]) ? 1 : 0;
    if (flag == 0) {
      if (lvlValue != 0) {
        killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2000, 0));
        killer.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 2000, 0));
      }
      // El nivel que tendrá el asesino con esta baja
      lvlValue = killer.getLevel() + 1;
    }
    
    String lvlText = String.valueOf(lvlValue);
    boolean enabled = ConfigFiles.configYaml.getBoolean(STRINGS[8]);
    if (flag == 0) {
      if (enabled) {
        killer.setLevel(victim.getKiller().getLevel() + 1);
        killer.playSound(victim.getKiller().getLocation(), Sound.LEVEL_UP, 1.0F, 0.0F);
        if (lvlValue >= ConfigFiles.configYaml.getInt(STRINGS[2])) {
          Bukkit.broadcastMessage(ConfigFiles.messagesYaml.getString(STRINGS[10]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[0]).replaceAll("", "").replaceAll(STRINGS[7], victim.getKiller().getName()).replaceAll(STRINGS[5], lvlText));
        }
      }
      enabled = ConfigFiles.configYaml.getBoolean(STRINGS[9]);
    }
    
    if (enabled) {
      victim.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[10]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[3]).replaceAll("", "").replaceAll(STRINGS[4], victim.getKiller().getName()));
      victim.getKiller().sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[10]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[11]).replaceAll("", "").replaceAll(STRINGS[1], victim.getName()));
    }
    if (flag != 0) {
      ConfigFiles.version += 1;
    }
  }
}
