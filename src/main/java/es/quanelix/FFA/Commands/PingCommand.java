package es.quanelix.FFA.Commands;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class PingCommand implements CommandExecutor, Listener {
    private static final String[] STRINGS;

    // Decodes the string table: length-prefixed segments, each XOR-ed with a repeating 7-value mask
    static {
        String[] decoded = new String[19];
        int count = 0;
        String[] blocks = {"", ""};
        char[] firstLengths = {'\u0004', '\u0013'};
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int segmentLength = firstLengths[block];
            int pos = 0;
            while (true) {
                char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 71;
                            break;
                        case 1:
                            mask = 245;
                            break;
                        case 2:
                            mask = 153;
                            break;
                        case 3:
                            mask = 86;
                            break;
                        case 4:
                            mask = 33;
                            break;
                        case 5:
                            mask = 20;
                            break;
                        default:
                            mask = 133;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ mask);
                }
                decoded[count++] = new String(chars).intern();
                pos += segmentLength;
                if (pos >= data.length()) {
                    break;
                }
                segmentLength = data.charAt(pos);
                pos++;
            }
        }
        STRINGS = decoded;
    }

    public static int getPing(Player player) {
        String v = Bukkit.getServer().getClass().getPackage().getName();
        int ping = 0;
        String version = v.substring(v.lastIndexOf("") + 1, v.length());
        try {
            Object craftPlayer = Class.forName(STRINGS[10] + version + STRINGS[17]).cast(player);
            Object entityPlayer = craftPlayer.getClass().getMethod(STRINGS[15]).invoke(craftPlayer);
            ping = entityPlayer.getClass().getDeclaredField(STRINGS[18]).getInt(entityPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ping;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String lavel, String[] strings) {
        boolean isBoom = GuiCommand.inverted;
        boolean isPing = command.getName().equalsIgnoreCase(STRINGS[18]);
        if (isBoom) {
            return isPing;
        }
        if (isPing) {
            if (strings.length < 1) {
                if (sender instanceof Player) {
                    if (sender.hasPermission(STRINGS[3])) {
                        if (sender.isOp()) {
                            if (ConfigFiles.messagesYaml.getString(STRINGS[0]).equalsIgnoreCase(STRINGS[4])) {
                                sender.sendMessage(STRINGS[12] + getPing((Player) sender) + STRINGS[2]);
                                return true;
                            }
                            sender.sendMessage(STRINGS[7] + getPing((Player) sender) + STRINGS[2]);
                            return true;
                        }
                        sender.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]) + ConfigFiles.messagesYaml.getString(STRINGS[14]));
                        return true;
                    } else {
                        sender.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]) + ConfigFiles.messagesYaml.getString(STRINGS[14]));
                        return true;
                    }
                }
                sender.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]) + STRINGS[8]);
                return true;
            }

            if (sender instanceof Player) {
                if (!(sender.hasPermission(STRINGS[9]) || sender.isOp())) {
                    sender.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]) + ConfigFiles.messagesYaml.getString(STRINGS[14]));
                    return true;
                }
            }
            boolean found = false;
            for (Player players : Bukkit.getOnlinePlayers()) {
                String local = players.getName();
                if (local.equalsIgnoreCase(strings[0])) {
                    boolean isSign = false;
                    if (ConfigFiles.messagesYaml.getString(STRINGS[0]).equalsIgnoreCase(STRINGS[4])) {
                        sender.sendMessage(STRINGS[1] + local + STRINGS[16] + getPing(players) + STRINGS[2]);
                        isSign = true;
                    }
                    if (!isSign) {
                        sender.sendMessage(STRINGS[13] + local + STRINGS[5] + getPing(players) + STRINGS[2]);
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                sender.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[6]) + STRINGS[11]);
            }
        }
        return true;
    }
}
