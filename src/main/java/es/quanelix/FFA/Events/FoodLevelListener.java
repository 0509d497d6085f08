package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelListener implements Listener {
  private static final String CONFIG_PATH;

  // Decodes the XOR-masked config path.
  static {
    char[] chars = "\u00e2\u002b\u0002\u009c\u00a6\u004b\u00e5\u00ab\u002a\u0004\u0093\u00a3\u0042\u00f2".toCharArray();
    for (int pos = 0; chars.length > pos; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 134;
          break;
        case 1:
          mask = 66;
          break;
        case 2:
          mask = 113;
          break;
        case 3:
          mask = 253;
          break;
        case 4:
          mask = 196;
          break;
        case 5:
          mask = 39;
          break;
        default:
          mask = 128;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
    }
    CONFIG_PATH = new String(chars).intern();
  }

  @EventHandler
  public void onFoodLevelChange(FoodLevelChangeEvent e) {
    if (!ConfigFiles.configYaml.getBoolean(CONFIG_PATH)) return;
    e.setFoodLevel(20);
  }
}
