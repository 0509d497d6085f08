package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropItemListener implements Listener {
  private static final String[] STRINGS;

  // Decodes the XOR-masked string table.
  static {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "\u0030\u0028\u00ae\u0042\u00e6\u0025\u0011\u0024\u0033\u00b8\u0045\u00ed\u0031\u006e\u006d\u0033\u00bf\u0041\u00e2\u0070\u006f\u0032\u0035\u00bb\u0009\u0024\u0028\u00a4\u0054\u00a2\u0039\u006e\u002e\u0023";
    int packedLength = "\u0030\u0028\u00ae\u0042\u00e6\u0025\u0011\u0024\u0033\u00b8\u0045\u00ed\u0031\u006e\u006d\u0033\u00bf\u0041\u00e2\u0070\u006f\u0032\u0035\u00bb\u0009\u0024\u0028\u00a4\u0054\u00a2\u0039\u006e\u002e\u0023".length();
    char partLength = '\u0006';
    int index = -1;
    while (true) {
      index++;
      char[] chars = packed.substring(index, index + partLength).toCharArray();
      for (int pos = 0; chars.length > pos; pos++) {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 64;
            break;
          case 1:
            mask = 90;
            break;
          case 2:
            mask = 203;
            break;
          case 3:
            mask = 36;
            break;
          case 4:
            mask = 143;
            break;
          case 5:
            mask = 93;
            break;
          default:
            mask = 11;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      decoded[count++] = new String(chars).intern();
      if ((index += partLength) >= packedLength) {
        STRINGS = decoded;
        break;
      }
      partLength = packed.charAt(index);
    }
  }

  @EventHandler
  public void onPlayerDropItem(PlayerDropItemEvent e) {
    if (!ConfigFiles.configYaml.getBoolean(STRINGS[1]))
      return;
    Player p = e.getPlayer();e.setCancelled(true);
    p.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[0]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[2]).replaceAll("", ""));
  }
}
