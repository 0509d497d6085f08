package es.quanelix.FFA.Events;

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
        String packed = "";
        int packedLength = "".length();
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
                        packed = "";
                        packedLength = "".length();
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
        int flag = es.quanelix.FFA.Events.PlayerDeathListener.pendingRespawns;
        if (!es.quanelix.FFA.Util.ConfigFiles.configYaml.getBoolean(STRINGS[3]))
            return;
        Player p = e.getPlayer();
        Material m = e.getBlock().getType();
        if (flag == 0 && p.hasPermission(STRINGS[4])) {
            e.setCancelled(false);
            return;
        }
        if (m != Material.FIRE) {
            e.setCancelled(true);
            p.sendMessage(es.quanelix.FFA.Util.ConfigFiles.messagesYaml.getString(STRINGS[6]).replaceAll("", "") + es.quanelix.FFA.Util.ConfigFiles.messagesYaml.getString(STRINGS[1]).replaceAll("", ""));
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        int flag = es.quanelix.FFA.Events.PlayerDeathListener.pendingRespawns;
        if (!es.quanelix.FFA.Util.ConfigFiles.configYaml.getBoolean(STRINGS[0]))
            return;
        Player p = e.getPlayer();
        Material m = e.getBlock().getType();
        if (flag == 0 && p.hasPermission(STRINGS[5])) {
            e.setCancelled(false);
            return;
        }
        if (m != Material.FIRE) {
            e.setCancelled(true);
            p.sendMessage(es.quanelix.FFA.Util.ConfigFiles.messagesYaml.getString(STRINGS[6]).replaceAll("", "") + es.quanelix.FFA.Util.ConfigFiles.messagesYaml.getString(STRINGS[2]).replaceAll("", ""));
        }
    }
}
