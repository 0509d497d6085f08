package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Applies regeneration and absorption when a player picks up a Golden Apple, instead of picking it up.
 */
public class GoldenApplePickupListener implements Listener {

    private static final String pickupEnabledKey;

    static {
        final char[] chars = "\u007b\u0084\u0071\u008c\u00bf\u0073\u0030\u007d\u009b\u006d\u0084\u00bf\u0030\u0078\u007a\u008d\u0078\u008b\u00ae\u006e".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 28;
                    break;
                case 1:
                    mask = 235;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 232;
                    break;
                case 4:
                    mask = 218;
                    break;
                case 5:
                    mask = 29;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        pickupEnabledKey = new String(chars).intern();
    }

    /**
     * Handles pickup and applies golden apple effects.
     * <p>
     * - Checks config if feature enabled<br> - If item is Golden Apple, adds potion effects and removes the item
     *
     * @param event item pickup event
     */
    @EventHandler
    public void onPlayerPickupItem(final PlayerPickupItemEvent event) {
        if (ConfigFiles.configYaml.getBoolean(pickupEnabledKey) == false) {
            return;
        }

        if (event.getItem().getItemStack().getType() != Material.GOLDEN_APPLE) {
            return;
        }

        int absorption_duration = 100;
        int absorption_level = 1;
        int regeneration_duration = 100;
        int regeneration_level = 1;

        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, absorption_duration * 20, absorption_level - 1));
        event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, regeneration_duration * 20, regeneration_level - 1));

        event.setCancelled(true);
        event.getItem().remove();
    }
}
