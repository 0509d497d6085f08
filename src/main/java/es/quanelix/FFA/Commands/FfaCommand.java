package es.quanelix.FFA.Commands;

import es.quanelix.FFA.xFFA;
import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class FfaCommand implements CommandExecutor {

    public FfaCommand() {
    }

    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase(stringTable[11])) {
            if (!(sender instanceof Player)) {
                final ConsoleCommandSender console = xFFA.getInstance().getServer().getConsoleSender();
                console.sendMessage(stringTable[8]);
                console.sendMessage("");
                console.sendMessage(stringTable[17]);
                console.sendMessage("");
                console.sendMessage(stringTable[12]);
                console.sendMessage("");
                console.sendMessage(stringTable[19]);
                console.sendMessage("");
                console.sendMessage(stringTable[8]);
            } else if (args.length == 0) {
                final Player player = (Player) sender;
                player.sendMessage(stringTable[8]);
                player.sendMessage("");
                player.sendMessage(stringTable[17]);
                player.sendMessage("");
                player.sendMessage(stringTable[12]);
                player.sendMessage("");
                player.sendMessage(stringTable[19]);
                player.sendMessage("");
                player.sendMessage(stringTable[8]);
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase(stringTable[15])) {
                    if (!(sender instanceof Player)) {
                        xFFA.getInstance().getServer().getConsoleSender().sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[10]);
                        xFFA.getInstance().reloadConfig();
                        ConfigFiles.reloadConfig();
                        ConfigFiles.reloadMessages();
                        ConfigFiles.reloadData();
                        return true;
                    }
                    if (!sender.hasPermission(stringTable[2])) {
                        sender.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(stringTable[6]).replaceAll("", ""));
                        return true;
                    }
                    xFFA.getInstance().reloadConfig();
                    sender.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[10]);
                    ConfigFiles.reloadConfig();
                    ConfigFiles.reloadMessages();
                    ConfigFiles.reloadData();
                    return true;
                }

                if (args[0].equalsIgnoreCase(stringTable[9])) {
                    if (!(sender instanceof Player)) {
                        xFFA.getInstance().getServer().getConsoleSender().sendMessage(stringTable[5]);
                        return false;
                    }
                    final Player player = (Player) sender;
                    if (!player.hasPermission(stringTable[13])) {
                        player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + ConfigFiles.messagesYaml.getString(stringTable[6]).replaceAll("", ""));
                        return false;
                    }
                    final Location loc = player.getLocation();
                    final World world = loc.getWorld();
                    final double x = loc.getX();
                    final double y = loc.getY();
                    final double z = loc.getZ();
                    final float yaw = loc.getYaw();
                    final float pitch = player.getLocation().getPitch();
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[18]);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[0] + world.getName());
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[1] + x);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[3] + y);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[4] + z);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[14] + yaw);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[20] + pitch);
                    player.sendMessage(ConfigFiles.messagesYaml.getString(stringTable[7]).replaceAll("", "") + stringTable[16]);
                    return true;
                }
            }
        }
        return false;
    }

    private static final String[] stringTable;

    // Unpacks two blobs of length-prefixed, XOR-masked segments into the string table.
    static {
        final String[] array = new String[21];
        final String[] blobs = { "\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00f8\u00f9\u00ad\u006f\u0011\u005f\u003e\u0008\u00f0\u000b\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00f7\u00ac\u00ff\u00a4\u0013\u000b\u00ee\u00b9\u0065\u0014\u004b\u006c\u00ca\u00fa\u00b0\u0062\u0011\u000b\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00f6\u00ac\u00ff\u00a4\u0013\u000b\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00f5\u00ac\u00ff\u00a4\u0013\u002a\u00c2\u00b7\u006a\u0006\u0045\u007d\u00c0\u00fb\u00b2\u0062\u001b\u0001\u003e\u00cc\u00f7\u00b1\u0023\u001a\u000b\u0072\u00d6\u00b6\u00bd\u0066\u0055\u0010\u006d\u00ca\u00f2\u00ff\u0061\u000c\u0045\u007f\u008f\u00e6\u00b3\u0062\u000c\u0000\u006c\u0081\r\u00f8\u00b0\u002e\u0005\u0000\u006c\u00c2\u00ff\u00ac\u0070\u001c\n\u0070\u0006\u00e6\u00ad\u0066\u0013\u000c\u0066\"\u0031\u00e7\u00a4\u0018\u0048\u0033\u0082\u00bb\u00f2\u002e\u0058\u0048\u0033\u0082\u00bb\u00f2\u002e\u0058\u0048\u0033\u0082\u00bb\u00f2\u002e\u0058\u0048\u0033\u0082\u00bb\u00f2\u002e\u0058\u0048\u0033\u0008\u00fa\u00b0\u0060\u0014\u0011\u0077\u00c0\u00f8\u001f\u0031\u00be\u0040\u001a\u000b\u0078\u00c6\u00f1\u00aa\u0071\u0014\u0011\u0077\u00c0\u00f8\u00ff\u0065\u001c\u0009\u007b\u00dc\u00b6\u00ad\u0066\u0019\n\u007f\u00cb\u00f3\u00bb\u002d\u0003\u00f0\u00b9\u0062\u0030\u0031\u00bc\u002c\u0013\u0003\u007f\u008f\u00e4\u00ba\u006f\u001a\u0004\u007a\u008f\u0031\u00e8\u002e\u0055\u0017\u007b\u00c3\u00f9\u00be\u0067\u0055\u0011\u0076\u00ca\u00b6\u00bc\u006c\u001b\u0003\u0077\u00c8\u00e3\u00ad\u0062\u0001\u000c\u0071\u00c1\u00b6\u00b9\u006a\u0019\u0000\u006d\r\u00ee\u00b9\u0065\u0014\u004b\u0072\u00c0\u00f5\u00be\u0077\u001c\n\u0070\r\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00f6\u00f7\u00a8\u0039\u0055\u00c2\u0078\u0006\u00e4\u00ba\u006f\u001a\u0004\u007a\u0030\u0031\u00e8\u0040\u001a\u0015\u0067\u008f\u00e2\u00b7\u0066\u0006\u0000\u003e\u00d9\u00f7\u00b3\u0076\u0010\u0016\u003e\u00c6\u00f8\u00ab\u006c\u0055\u0006\u0071\u00c1\u00f0\u00b6\u0064\u005b\u001c\u0073\u00c3\u00b6\u00aa\u006d\u0011\u0000\u006c\u008f\u00e5\u00af\u0062\u0002\u000b\u0030\u0019\u0031\u00bc\u002c\u0013\u0003\u007f\u008f\u0031\u00e8\u002e\u0055\u0016\u0076\u00c0\u00e1\u00ff\u0077\u001d\u000c\u006d\u008f\u00fe\u00ba\u006f\u0005", "\u0031\u00e8\u0040\u0000\u0017\u006c\u00ca\u00f8\u00ab\u0023\u0019\n\u007d\u00ce\u00e2\u00b6\u006c\u001b\u005f\u002e\u0031\u00bc\u002c\u0013\u0003\u007f\u008f\u00fa\u00b0\u0060\u0014\u0011\u0077\u00c0\u00f8\u00ff\u00a4\u0042\u0048\u003e\u00dc\u00fe\u00b0\u0074\u0055\u001c\u0071\u00da\u00e4\u00ff\u0060\u0000\u0017\u006c\u00ca\u00f8\u00ab\u0023\u0019\n\u007d\u00ce\u00e2\u00b6\u006c\u001b\u000f\u0031\u00e7\u00b8\u0055\u00c2\u0029\u00ff\u00ff\u00ab\u0060\u001d\u005f\u003e\u0008\u00f0" };
        final char[] firstLengths = { '\u000f', '\u0013' };
        int n = 0;
        for (int blob = 0; blob < blobs.length; blob++) {
            final String s = blobs[blob];
            final int length = s.length();
            char c = firstLengths[blob];
            int pos = -1;
            while (true) {
                pos++;
                final char[] chars = s.substring(pos, pos + c).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    final int key;
                    switch (i % 7) {
                        case 0: {
                            key = '\u0096';
                            break;
                        }
                        case 1: {
                            key = '\u00df';
                            break;
                        }
                        case 2: {
                            key = '\u0003';
                            break;
                        }
                        case 3: {
                            key = 'u';
                            break;
                        }
                        case 4: {
                            key = 'e';
                            break;
                        }
                        case 5: {
                            key = '\u001e';
                            break;
                        }
                        default: {
                            key = '¯';
                            break;
                        }
                    }
                    chars[i] = (char) (chars[i] ^ key);
                }
                array[n++] = new String(chars).intern();
                if ((pos += c) >= length) {
                    break;
                }
                c = s.charAt(pos);
            }
        }
        stringTable = array;
    }
}
