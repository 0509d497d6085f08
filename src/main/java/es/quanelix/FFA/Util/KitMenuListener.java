package es.quanelix.FFA.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitMenuListener implements Listener {
    private static final String[] menuStrings;
    public static Inventory createMenu() {
        Inventory inventory = Bukkit.createInventory(null, 27, ConfigFiles.messagesYaml.getString(menuStrings[3]).replaceAll("", ""));

        // Crear ítems del menú
        ItemStack bowItem = createNamedItem(Material.BOW, menuStrings[6]);
        ItemStack netherStarItem = createNamedItem(Material.NETHER_STAR, menuStrings[0]);

        // Añadir ítems al inventario del menú
        inventory.setItem(11, bowItem);
        inventory.setItem(15, netherStarItem);

        return inventory;
    }
    private static ItemStack withName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack createNamedItem(Material material, String name) {
        ItemStack item = new ItemStack(material);
        return withName(item, name);
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {

        // Verificar si el inventario que fue clickeado es el que nos interesa
        String menuTitle = ConfigFiles.messagesYaml.getString(menuStrings[3]).replaceAll("", "");
        boolean debugMode = PlayerScoreboard.debugMode;
        if (event.getInventory().getTitle().contains(menuTitle) && (debugMode || event.getWhoClicked() instanceof Player)) {

            // Los ítems del menú no se pueden coger
            event.setCancelled(true);

            // Obtener el jugador que hizo clic
            Player player = (Player) event.getWhoClicked();

            // Obtener el ítem en el que se hizo clic
            ItemStack clickedItem = event.getCurrentItem();
            if (clickedItem == null) {
                player.closeInventory();
                return;
            }

            if (debugMode) {
                if (clickedItem.getType() == Material.BOW) {
                    player.sendMessage(menuStrings[2]);
                }
            } else {
                if (clickedItem.getType() == Material.BOW) {
                    player.closeInventory();
                    player.sendMessage(ConfigFiles.messagesYaml.getString(menuStrings[7]).replaceAll("", "")+menuStrings[4]);
                }
                if (clickedItem.getType() == Material.NETHER_STAR) {
                    if (player.hasPermission(menuStrings[2])) {
                        PlayerStatsFile.setKills(player, 0);
                        PlayerStatsFile.setDeaths(player, 0);
                        PlayerScoreboard.setupScoreboard(player);
                        player.closeInventory();
                        player.sendMessage(ConfigFiles.messagesYaml.getString(menuStrings[7]).replaceAll("", "")+ConfigFiles.messagesYaml.getString(menuStrings[5]).replaceAll("", ""));
                    }else{
                        player.sendMessage(ConfigFiles.messagesYaml.getString(menuStrings[1]).replaceAll("", ""));
                        player.closeInventory();
                        return;
                    }
                }
            }
            if (clickedItem.getType() == null) {
                player.closeInventory();
            }
        }
    }

    // Descifrar una cadena ofuscada con XOR
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 7) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 176;
                    break;
                case 4:
                    key = 80;
                    break;
                case 5:
                    key = 59;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Las cadenas van en dos bloques; cada entrada va precedida de su longitud
        String[] strings = new String[8];
        int count = 0;
        String packed = "\u00e7\u006a\u0026\u00d5\u0023\u005e\u0004\u0060\u007a\u0000\u00d1\u0024\u0048\r\u002e\u0066\u0059\u00c0\u0035\u0049\u001d\u0029\u007a\u0007\u00d9\u003f\u0055\u000f\u0038\u006f\u0012\u00d1\u007e\u0049\u0015\u0033\u006c\u0000\u00c3\u0024\u005a\u0004\u0033\n\u002d\u006c\u001a\u00c5\u007d\u004f\u0019\u0034\u0065\u0011";
        int packedLength = packed.length();
        char entryLength = '\r';
        int index = -1;
        outer:
        while (true) {
            index++;
            String entry = packed.substring(index, index + entryLength);
            int state = -1;
            while (true) {
                strings[count++] = decode(entry);
                if (state == 0) {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                    } else {
                        break outer;
                    }
                } else {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                        continue outer;
                    }
                    packed = "\u00e7\u0068\u003f\u00d9\u0024\u001b\u0003\u0025\u0065\u0011\u00d3\u0024\u005e\u0014\u000b\u0033\u007d\u0015\u00c4\u0023\u0016\u0002\u0025\u007a\u0011\u00c4\r\u00e7\u0068\u0030\u00d5\u0036\u005a\u0005\u002c\u007d\u0054\u00db\u0039\u004f\u0006\u0030\u007b\u0011\u00d6\u0039\u0043";
                    packedLength = packed.length();
                    entryLength = '\u000e';
                    index = -1;
                }
                index++;
                entry = packed.substring(index, index + entryLength);
                state = 0;
            }
        }
        menuStrings = strings;
    }
}
