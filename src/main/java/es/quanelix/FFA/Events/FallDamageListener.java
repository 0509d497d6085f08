package es.quanelix.FFA.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageListener implements Listener {
  private static final String CONFIG_PATH;

  // Decodes the XOR-masked config path.
  static {
    char[] chars = "".toCharArray();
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
    int flag = es.quanelix.FFA.Events.PlayerDeathListener.pendingRespawns;
    boolean cancel = es.quanelix.FFA.Util.ConfigFiles.configYaml.getBoolean(CONFIG_PATH);
    if (flag == 0) cancel = cancel && (e.getEntity() instanceof Player) && e.getCause().equals(org.bukkit.event.entity.EntityDamageEvent.DamageCause.FALL);
    if (cancel) e.setCancelled(true);
  }
}
