package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockProtectionListener implements Listener {
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "\u005e\u0065\u00c7\u006a\u001b\u00cd\u00a4\u0017\u007c\u00d8\u006a\u001a\u00c4\u00ac\u005f\u0062\u00c0\n\u0058\u007e\u00d1\u006a\u0012\u008c\u00a5\u005f\u0062\u00cd\n\u004a\u0060\u00d5\u0068\u001c\u008c\u00a5\u005f\u0062\u00cd\u0010\u005e\u0065\u00c7\u006a\u001b\u00cd\u00a4\u0017\u006e\u00c6\u006e\u0018\u00ca\u00a8\u0054\u006b";
        int packedLength = "\u005e\u0065\u00c7\u006a\u001b\u00cd\u00a4\u0017\u007c\u00d8\u006a\u001a\u00c4\u00ac\u005f\u0062\u00c0\n\u0058\u007e\u00d1\u006a\u0012\u008c\u00a5\u005f\u0062\u00cd\n\u004a\u0060\u00d5\u0068\u001c\u008c\u00a5\u005f\u0062\u00cd\u0010\u005e\u0065\u00c7\u006a\u001b\u00cd\u00a4\u0017\u006e\u00c6\u006e\u0018\u00ca\u00a8\u0054\u006b".length();
        char partLength = '\u0011';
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
                            mask = 58;
                            break;
                        case 1:
                            mask = 12;
                            break;
                        case 2:
                            mask = 180;
                            break;
                        case 3:
                            mask = 11;
                            break;
                        case 4:
                            mask = 121;
                            break;
                        case 5:
                            mask = 161;
                            break;
                        default:
                            mask = 193;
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
                        packed = "\u0042\u006a\u00d2\u006a\u0057\u00c3\u00ad\u0055\u006f\u00df\u0069\u000b\u00c4\u00a0\u0051\u000f\u0042\u006a\u00d2\u006a\u0057\u00c3\u00ad\u0055\u006f\u00df\u007b\u0015\u00c0\u00a2\u005f\u0006\u004a\u007e\u00d1\u006d\u0010\u00d9";
                        packedLength = "\u0042\u006a\u00d2\u006a\u0057\u00c3\u00ad\u0055\u006f\u00df\u0069\u000b\u00c4\u00a0\u0051\u000f\u0042\u006a\u00d2\u006a\u0057\u00c3\u00ad\u0055\u006f\u00df\u007b\u0015\u00c0\u00a2\u005f\u0006\u004a\u007e\u00d1\u006d\u0010\u00d9".length();
                        partLength = '\u000f';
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
    public void onBlockBreak(BlockBreakEvent e) {
        int flag = PlayerDeathListener.pendingRespawns;
        if (!ConfigFiles.configYaml.getBoolean(STRINGS[3]))
            return;
        Player p = e.getPlayer();
        Material m = e.getBlock().getType();
        if (flag == 0 && p.hasPermission(STRINGS[4])) {
            e.setCancelled(false);
            return;
        }
        if (m != Material.FIRE) {
            e.setCancelled(true);
            p.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[1]).replaceAll("", ""));
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        int flag = PlayerDeathListener.pendingRespawns;
        if (!ConfigFiles.configYaml.getBoolean(STRINGS[0]))
            return;
        Player p = e.getPlayer();
        Material m = e.getBlock().getType();
        if (flag == 0 && p.hasPermission(STRINGS[5])) {
            e.setCancelled(false);
            return;
        }
        if (m != Material.FIRE) {
            e.setCancelled(true);
            p.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(STRINGS[2]).replaceAll("", ""));
        }
    }
}
