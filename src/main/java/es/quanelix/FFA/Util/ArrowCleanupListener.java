package es.quanelix.FFA.Util;

import org.bukkit.entity.Arrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class ArrowCleanupListener implements Listener {
    private static final String arrowRemovalKey;
    @EventHandler
    public void onProjectileHit(final ProjectileHitEvent event) {
        if (ConfigFiles.configYaml.getBoolean(arrowRemovalKey)) {
            if (PlayerScoreboard.debugMode || event.getEntity() instanceof Arrow) {
                final Arrow arrow = (Arrow)event.getEntity();
                arrow.remove();
            }
        }
    }


    static {
        // Descifrar la clave de configuración ofuscada con XOR
        final char[] chars = "\u0018\u0073\u0018\u00ea\u00a6\u0098\u004a\u000b\u0064\u0007\u00ea\u00a7\u008e".toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 7) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 133;
                    break;
                case 4:
                    key = 208;
                    break;
                case 5:
                    key = 253;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        arrowRemovalKey = new String(chars).intern();
    }
}
