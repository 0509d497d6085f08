package es.quanelix.FFA.Commands;

import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.PlayerStatsFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SwordMenuCommand implements CommandExecutor, Listener {
    private static final String[] STRINGS;

    // Decodes the string table: length-prefixed segments, each XOR-ed with a repeating 7-value mask
    static {
        String[] decoded = new String[7];
        int count = 0;
        String[] blocks = {"\u00c4\u006d\u00ab\u00d8\u0027\u00db\u000c\u0013\u0027\u0097\u00d1\u003b\u00d1\u0003\u00c7\u006b\u00af\u00ca\u003d\u0025\u00fb\u0071\u00a2\u00c7\u006e\u00d3\u004f\u00d5\u0066\u00ab\u00cc\u003d\u0083\u0040\u00d5\u0071\u00ee\u00d1\u003e\u00c6\u004d\u0094\u006b\u00a6\u00db\u006e\u00d0\u0057\u00d5\u006b\u00bd\u009e\u0023\u00c6\u004d\u00c1\u0031\u0005\u00c7\u006b\u00af\u00ca\u003d\u000b\u0013\u007e\u0085\u00d7\"\u00cf\u0050\u008e\u003f\u0069\u00d8", "\u0013\u0028\u009a\u00d6\u002b\u00d0\u0046\u0094\u007e\u00bc\u00db\u006e\u00da\u004c\u00c1\u006d\u00ee\u00d5\u0027\u00cf\u004f\u00c7\u003f\u00af\u00d0\u002a\u0083\u0047\u00d1\u007e\u00ba\u00d6\u003d\u0083\u004a\u00da\u003f\u00ba\u00d6\u002b\u0083\u0065\u00f2\u005e\u00e0\u000c\u0013\u007c\u008a\u00db\u002f\u00d7\u004b\u00c7\u0025\u00ee\u0019\u0028"};
        char[] firstLengths = {'\u0006', '-'};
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
                            mask = 180;
                            break;
                        case 1:
                            mask = 31;
                            break;
                        case 2:
                            mask = 206;
                            break;
                        case 3:
                            mask = 190;
                            break;
                        case 4:
                            mask = 78;
                            break;
                        case 5:
                            mask = 163;
                            break;
                        default:
                            mask = 35;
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

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(STRINGS[2]);
            return true;
        }
        Player player = (Player) commandSender;
        boolean inverted = GuiCommand.inverted;
        Inventory menu = Bukkit.createInventory(null, 27, STRINGS[1]);
        ItemStack deathsItem = createNamedItem(Material.DIAMOND_SWORD, STRINGS[6] + PlayerStatsFile.getDeaths(player));
        ItemStack killsItem = createNamedItem(Material.IRON_SWORD, STRINGS[4] + PlayerStatsFile.getKills(player));
        menu.setItem(11, deathsItem);
        menu.setItem(15, killsItem);
        boolean handled = command.getName().equalsIgnoreCase(STRINGS[3]);
        if (!inverted) {
            if (handled) {
                player.openInventory(menu);
            }
            handled = true;
        }
        if (inverted) {
            ConfigFiles.version++;
        }
        return handled;
    }

    private ItemStack applyName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack createNamedItem(Material material, String name) {
        ItemStack item = new ItemStack(material);
        return applyName(item, name);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        boolean inverted = GuiCommand.inverted;
        if (!inventory.getTitle().contains(STRINGS[1])) return;
        // Los ítems del menú no se pueden coger
        event.setCancelled(true);
        if (!inverted && !(event.getWhoClicked() instanceof Player)) return;
        if (!inverted && event.getCurrentItem() == null) return;
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();
        if (!inverted) {
            if (item.getType() == Material.AIR) return;
            player.closeInventory();
        }
        player.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[0]).replaceAll("", "") + STRINGS[5]);
    }
}
