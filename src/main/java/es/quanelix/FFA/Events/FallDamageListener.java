package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageListener implements Listener {
  private static final String CONFIG_PATH;

  // Decodes the XOR-masked config path.
  static {
    char[] chars = "\u00c5\u0013\u0072\u0019\u00bf\u0031\u000b\u008c\u001c\u0060\u0014\u00b1\u0070\n\u00c0\u0017\u0060\u001f\u00b8".toCharArray();
    for (int pos = 0; chars.length > pos; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 161;
          break;
        case 1:
          mask = 122;
          break;
        case 2:
          mask = 1;
          break;
        case 3:
          mask = 120;
          break;
        case 4:
          mask = 221;
          break;
        case 5:
          mask = 93;
          break;
        default:
          mask = 110;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
    }
    CONFIG_PATH = new String(chars).intern();
  }

  @EventHandler
  public void onEntityDamage(EntityDamageEvent e) {
    int flag = PlayerDeathListener.pendingRespawns;
    boolean cancel = ConfigFiles.configYaml.getBoolean(CONFIG_PATH);
    if (flag == 0) cancel = cancel && (e.getEntity() instanceof Player) && e.getCause().equals(EntityDamageEvent.DamageCause.FALL);
    if (cancel) e.setCancelled(true);
  }
}
