/*
 * When the boolean at CONFIG_PATH is true, a right-click on a block while holding flint and steel
 * replaces the held item with air and plays the item-break sound, so the flint and steel is used
 * up. While PlayerDeathListener.pendingRespawns is nonzero, the item check and removal are
 * skipped, and every right-click on a block only plays the sound.
 */
package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class FlintAndSteelListener implements Listener {
  private static final String CONFIG_PATH;

  // Decodes the XOR-masked config path.
  static {
    char[] chars = "\u0028\u0047\u001a\u0038\u00ba\u0010\u0097\u002e\u005d\u0011\u0072\u00b0\u0019\u00d3\u0035\u005a".toCharArray();
    for (int pos = 0; chars.length > pos; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 91;
          break;
        case 1:
          mask = 46;
          break;
        case 2:
          mask = 116;
          break;
        case 3:
          mask = 95;
          break;
        case 4:
          mask = 214;
          break;
        case 5:
          mask = 117;
          break;
        default:
          mask = 186;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
    }
    CONFIG_PATH = new String(chars).intern();
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e) {
    int flag = PlayerDeathListener.pendingRespawns;
    if (!ConfigFiles.configYaml.getBoolean(CONFIG_PATH)) return;
    Player p = e.getPlayer();
    if (e.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK) {
      // The shared counter stays 0 unless RespawnTask increments it, so this check normally runs.
      if (flag == 0) {
        if (p.getItemInHand().getType() != Material.FLINT_AND_STEEL) return;
        // Setting air removes the whole held stack at once.
        p.getInventory().setItemInHand(new ItemStack(Material.AIR));
      }
      p.playSound(p.getLocation(), org.bukkit.Sound.ITEM_BREAK, 1.0F, 1.0F);
    }
  }
}
