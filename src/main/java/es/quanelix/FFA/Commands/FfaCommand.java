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
        if (cmd.getName().equalsIgnoreCase(es.quanelix.FFA.Commands.FfaCommand.stringTable[11])) {
            if (!(sender instanceof Player)) {
                final ConsoleCommandSender CC = xFFA.getInstance().getServer().getConsoleSender();
                CC.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[8]);
                CC.sendMessage("");
                CC.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[17]);
                CC.sendMessage("");
                CC.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[12]);
                CC.sendMessage("");
                CC.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[19]);
                CC.sendMessage("");
                CC.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[8]);
            } else if (args.length == 0) {
                final Player p10 = (Player) sender;
                p10.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[8]);
                p10.sendMessage("");
                p10.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[17]);
                p10.sendMessage("");
                p10.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[12]);
                p10.sendMessage("");
                p10.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[19]);
                p10.sendMessage("");
                p10.sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[8]);
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase(es.quanelix.FFA.Commands.FfaCommand.stringTable[15])) {
                    if (!(sender instanceof Player)) {
                        xFFA.getInstance().getServer().getConsoleSender().sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[10]);
                        ConfigFiles.reloadConfig();
                        ConfigFiles.reloadMessages();
                        ConfigFiles.reloadData();
                        return true;
                    }
                    if (!sender.hasPermission(es.quanelix.FFA.Commands.FfaCommand.stringTable[2])) {
                        sender.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[6]).replaceAll("", ""));
                        return true;
                    }
                    xFFA.getInstance().reloadConfig();
                    ((Player) sender).sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[10]);
                    ConfigFiles.reloadConfig();
                    ConfigFiles.reloadMessages();
                    ConfigFiles.reloadData();
                }

                if (args[0].equalsIgnoreCase(es.quanelix.FFA.Commands.FfaCommand.stringTable[9])) {
                    if (!(sender instanceof Player)) {
                        xFFA.getInstance().getServer().getConsoleSender().sendMessage(es.quanelix.FFA.Commands.FfaCommand.stringTable[5]);
                        return false;
                    }
                    final Player p11 = (Player) sender;
                    if (!p11.hasPermission(es.quanelix.FFA.Commands.FfaCommand.stringTable[13])) {
                        p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[6]).replaceAll("", ""));
                        return false;
                    }
                    final Location loc = p11.getLocation();
                    final World world = loc.getWorld();
                    final double x = loc.getX();
                    final double y = loc.getY();
                    final double z = loc.getZ();
                    final float yaw = loc.getYaw();
                    final float pitch = p11.getLocation().getPitch();
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[18]);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[0] + world.getName());
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[1] + x);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[3] + y);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[4] + z);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[14] + yaw);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[20] + pitch);
                    p11.sendMessage(String.valueOf(ConfigFiles.messagesYaml.getString(es.quanelix.FFA.Commands.FfaCommand.stringTable[7]).replaceAll("", "")) + es.quanelix.FFA.Commands.FfaCommand.stringTable[16]);
                }
            }
        }
        return false;
    }

    private static final String[] stringTable;

    // Unpacks two blobs of length-prefixed, XOR-masked segments into the string table.
    static {
        final String[] array = new String[21];
        final String[] blobs = { "", "" };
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
