package es.quanelix.FFA.Commands;

import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.KitMenuListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GuiCommand implements CommandExecutor {
    public static boolean inverted = false;
    private static final String[] STRINGS;

    // Decodes the string table: length-prefixed segments, each XOR-ed with a repeating 7-value mask
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "\u00fd\u00f2\u001d\u00c1\u00a0\u008b\u0017\u00c0\u00bc\u0001\u00d4\u00e1\u0094\u001d\u00c0\u00ef\u0004\u00df\u00f9\u001f\u00cd";
        int segmentLength = '\u0010';
        int pos = 0;
        while (true) {
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 178;
                        break;
                    case 1:
                        mask = 156;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 184;
                        break;
                    case 4:
                        mask = 128;
                        break;
                    case 5:
                        mask = 237;
                        break;
                    default:
                        mask = 120;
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
        STRINGS = decoded;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean wasInverted = inverted;
        boolean handled = command.getName().equalsIgnoreCase(STRINGS[1]);
        if (!wasInverted) {
            if (handled) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(STRINGS[0]);
                    return true;
                }
                Player jugador = (Player) sender;
                jugador.openInventory(KitMenuListener.createMenu());
            }
            handled = true;
        }
        if (ConfigFiles.version != 0) {
            inverted = !wasInverted;
        }
        return handled;
    }
}
