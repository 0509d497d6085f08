package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Controls quit messages when players leave.
 */
public class PlayerQuitListener implements Listener {

    private static final String quitEnabledKey;

    static {
        final char[] chars = "\n\u00a5\u0011\u0010\u00cb\u0099\u0036\u000b\u00b8\u0058\u0018\u0083\u009b\u0030\u0003\u00ab\u0010".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 204;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 230;
                    break;
                case 5:
                    mask = 232;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        quitEnabledKey = new String(chars).intern();
    }

    /**
     * Handles quit message suppression for the quit listener.
     *
     * @param event player quit event
     */
    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent event) {

        // Hide the quit message when the config flag is set.
        if (ConfigFiles.configYaml.getBoolean(quitEnabledKey)) {
            event.setQuitMessage(null);
        }
    }
}
