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
        String[] blocks = {"\u002b\u0094\u00f7\u0031\u000f\u00e0\u00c2\u00dc\u003a\u0001\u0064\u00ec\u0029\u0092\u00b9\u0032\u0044\u0034\"\"\u0004\u00e0\u00c2\u00f4\u0025\u0009\u003f\u0093\u00ff\u0037\u000f\u0064\u00ec\u0029\u0092\u0002\"\u0086\r\u00e0\u00c2\u00be\u0025\u0001\u0064\u00ec\u0029\u0092\u00a3\u0076\u0086\u0071\u0006\u0037\u0087\u00fc\u0030\u0048\u006c\u000f\u00e0\u00c2\u00c0\u0039\u0054\u0066\u00a5\u0037\u009c\u00f7\u0031\u001b\u0034\"\"\u0017\u00e0\u0096\u00cc\u0025\u0040\u0073\u00e0\u007d\u00d5\u00b6\u0026\u0048\u007a\u00e2\u0067\u00c9\u00e9\u003a\u0040\u006d\u00e0\u0035\u00cb\u0010\u003f\u0093\u00ff\u0037\u000f\u0064\u00ec\u0029\u0092\u00b7\u0039\u0055\u007c\u00e0\u0035\u0086\u0017\u0028\u0087\u00fe\u0078\u0043\u0061\u00ee\u002c\u009c\u00ed\u0078\u0042\u0066\u00e4\u0021\u0081\u00fb\u0023\u004a\u007f\u00ec\u0033\u00db\u001c\u00e0\u0096\u00cd\u003e\u0040\u0060\u00a5\u0037\u0099\u00f8\u002f\u0044\u0066\u00a5\u002e\u0086\u00b9\u0038\u004e\u0060\u00a5\u0028\u009b\u00f5\u003f\u004f\u0071\u00ab\r\u00e0\u00c2\u00cd\u0023\u0001\u0064\u00ec\u0029\u0092\u00a3\u0076\u0086\u0071\u0002\u00e0\u0090\r\u0029\u009a\u00b4\u0026\u0044\u0066\u00e8\u002e\u0086\u00ea\u003f\u004e\u007a\u0009\u0020\u0090\u00ed\u001e\u0040\u007a\u00e1\u002b\u0090\u0008\u00e0\u00c2\u00b9\u0033\u0052\u0034\"\"", "\u0069\u0090\u00f7\"\u0048\u0060\u00fc\u0069\u00b6\u00eb\u0037\u0047\u0060\u00d5\u002b\u0094\u00e0\u0033\u0053\u0004\u0037\u009c\u00f7\u0031"};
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
        String version = v.substring(v.lastIndexOf(".") + 1, v.length());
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
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean inverted = GuiCommand.inverted;
        boolean isPing = command.getName().equalsIgnoreCase(STRINGS[18]);
        if (inverted) {
            return isPing;
        }
        if (isPing) {
            if (args.length < 1) {
                if (sender instanceof Player) {
                    if (sender.hasPermission(STRINGS[3])) {
                        if (sender.isOp() || sender.hasPermission(STRINGS[3])) {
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
            for (Player online : Bukkit.getOnlinePlayers()) {
                String name = online.getName();
                if (name.equalsIgnoreCase(args[0])) {
                    boolean sent = false;
                    if (ConfigFiles.messagesYaml.getString(STRINGS[0]).equalsIgnoreCase(STRINGS[4])) {
                        sender.sendMessage(STRINGS[1] + name + STRINGS[16] + getPing(online) + STRINGS[2]);
                        sent = true;
                    }
                    if (!sent) {
                        sender.sendMessage(STRINGS[13] + name + STRINGS[5] + getPing(online) + STRINGS[2]);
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
