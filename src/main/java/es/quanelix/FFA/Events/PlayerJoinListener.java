package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.PlayerScoreboard;
import es.quanelix.FFA.xFFA;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Teleports the player to the spawn location on join and gives or restores their inventory.
 */
@SuppressWarnings("deprecation")
public class PlayerJoinListener implements Listener {

    private static final String[] joinConfigKeys;

    static {
        final String[] keys = new String[19];
        int idx = 0;
        String data = "\u0031\u001f\u009f\u00af\u0060\u0051\u00d8\u0073\u0017\u0095\u00b7\u0060\u004f\u00d9\u002c\u001d\u0097\u000c\u002d\u001d\u009c\u00a2\u003e\u0016\u00d7\u002c\u0003\u009c\u00a1\u003e\u0011\u0037\u001f\u0085\u00b3\u0023\u004c\u00d9\u002c\u0008\u00dd\u00b5\"\u0056\u00c2\u003b\u001f\u0087\u0007\u002e\u001d\u0092\u00af\u0028\u004a\u00c5\u0007\u002d\u0001\u0092\u00a1\u0023\u0016\u00cc\u000b\u002d\u001d\u009c\u00a2\u003e\u0016\u00d0\u0032\u0018\u009d\u00a2\u0009\u002d\u001d\u009c\u00a2\u003e\u0016\u00d4\u0031\u0006\u0009\u002d\u001d\u009c\u00a2\u003e\u0016\u00c4\u0031\u0015\u000c\u003f\u0003\u0081\u00b9\u003a\u0015\u00d7\u0033\u001e\u0086\u00b8\u0039\u000b\u002d\u0001\u0092\u00a1\u0023\u0016\u00c6\u0037\u0005\u0090\u00be\u000f\u0037\u001f\u0085\u00b3\u0023\u004c\u00d9\u002c\u0008\u00dd\u00b7\u003f\u0055\u00d9\u002c\u000b\u002d\u001d\u009c\u00a2\u003e\u0016\u00c5\u0029\u001e\u0081\u00b2\u0010\u002a\u0014\u009f\u00b3\u003d\u0057\u00c4\u002a\\\u009c\u00b8\u0060\u0052\u00d9\u0037\u001f\u0005\u0029\u001e\u0081\u00ba\u0029\u0007\u002d\u0001\u0092\u00a1\u0023\u0016\u00ce\u0011\u0037\u001f\u0085\u00b3\u0023\u004c\u00d9\u002c\u0008\u00dd\u00b5\"\u0056\u00c2\u003b\u001f\u0087\u0007\u002d\u0001\u0092\u00a1\u0023\u0016\u00cf";
        int dataLen = data.length();
        int chunkLen = 17;
        int pos = -1;
        boolean lastBlock = false;

        // Decodes the key table: each block holds length-prefixed chunks, XORed with a 7-byte key.
        while (true) {
            pos++;
            final String enc = data.substring(pos, pos + chunkLen);
            final char[] arr = enc.toCharArray();

            for (int i = 0; i < arr.length; i++) {
                final int mask;
                switch (i % 7) {
                    case 0:
                        mask = 94;
                        break;
                    case 1:
                        mask = 113;
                        break;
                    case 2:
                        mask = 243;
                        break;
                    case 3:
                        mask = 214;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 182;
                        break;
                }
                arr[i] = (char) (arr[i] ^ mask);
            }

            keys[idx++] = new String(arr).intern();

            if ((pos += chunkLen) < dataLen) {
                chunkLen = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "\u0070\u0008\u009e\u00ba\u0009\u002d\u0001\u0092\u00a1\u0023\u0016\u00cf\u003f\u0006";
            dataLen = data.length();
            chunkLen = 4;
            pos = -1;
            lastBlock = true;
        }

        joinConfigKeys = keys;
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {

        final Player player = event.getPlayer();

        final int respawns = PlayerDeathListener.pendingRespawns;
        final boolean teleportOnJoin = ConfigFiles.configYaml.getBoolean(joinConfigKeys[12]);
        if (respawns != 0 || teleportOnJoin) {
            final int x = xFFA.getInstance().getConfig().getInt(joinConfigKeys[14]);
            final int y = xFFA.getInstance().getConfig().getInt(joinConfigKeys[16]);
            final int z = xFFA.getInstance().getConfig().getInt(joinConfigKeys[4]);
            final float yaw = (float) xFFA.getInstance().getConfig().getDouble(joinConfigKeys[18]);
            final float pitch = (float) xFFA.getInstance().getConfig().getDouble(joinConfigKeys[9]);
            final String worldName = xFFA.getInstance().getConfig().getString(joinConfigKeys[13]);

            final Location spawnLocation = new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);
            player.teleport(spawnLocation);
        }

        final File dataDir = new File(xFFA.getInstance().getDataFolder(), File.separator + joinConfigKeys[3]);
        final File dataFile = new File(dataDir, File.separator + player.getUniqueId().toString() + joinConfigKeys[17]);
        final FileConfiguration userDataConfig = YamlConfiguration.loadConfiguration(dataFile);

        if (respawns != 0 && userDataConfig.get(joinConfigKeys[2]) != null) {
            try {
                restoreInventory(player);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            return;
        }

        if (ConfigFiles.configYaml.getBoolean(joinConfigKeys[0])) {

            if (player.getWorld().getName().equalsIgnoreCase(ConfigFiles.configYaml.getString(joinConfigKeys[13]))) {
                PlayerScoreboard.setupScoreboard(player);

                if (userDataConfig.get(joinConfigKeys[2]) == null) {
                    try {
                        player.getInventory().clear();
                        player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[11]), new ItemStack(Material.IRON_SWORD));
                        player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[6]), new ItemStack(Material.BOW));
                        player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[7]), new ItemStack(Material.FISHING_ROD));
                        player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[5]), new ItemStack(Material.FLINT_AND_STEEL));
                        player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[1]), new ItemStack(Material.ARROW, ConfigFiles.dataYaml.getInt(joinConfigKeys[8])));

                        player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
                        player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
                        player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
                        player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));

                        player.updateInventory();
                        saveInventoryData(player);


                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                } else if (userDataConfig.get(joinConfigKeys[2]) != null) {
                    try {
                        restoreInventory(player);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            PlayerScoreboard.setupScoreboard(player);

            if (userDataConfig.get(joinConfigKeys[2]) == null) {
                try {
                    player.getInventory().clear();
                    player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[11]), new ItemStack(Material.IRON_SWORD));
                    player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[6]), new ItemStack(Material.BOW));
                    player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[7]), new ItemStack(Material.FISHING_ROD));
                    player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[5]), new ItemStack(Material.FLINT_AND_STEEL));
                    player.getInventory().setItem(ConfigFiles.dataYaml.getInt(joinConfigKeys[1]), new ItemStack(Material.ARROW, ConfigFiles.dataYaml.getInt(joinConfigKeys[8])));

                    player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
                    player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
                    player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
                    player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));

                    player.updateInventory();
                    saveInventoryData(player);


                } catch (final IOException e) {
                    e.printStackTrace();
                }
            } else if (userDataConfig.get(joinConfigKeys[2]) != null) {
                try {
                    restoreInventory(player);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves players inventory.
     *
     * @param player the player
     * @throws IOException if the data file cannot be written
     */
    public static void saveInventory(final Player player) throws IOException {

        final String uuid = player.getUniqueId().toString();
        final File dataDir = new File(xFFA.getInstance().getDataFolder(), File.separator + joinConfigKeys[3]);
        final File dataFile = new File(dataDir, File.separator + uuid + joinConfigKeys[17]);
        final FileConfiguration userdata = YamlConfiguration.loadConfiguration(dataFile);

        userdata.set(joinConfigKeys[10], player.getInventory().getArmorContents());
        userdata.set(joinConfigKeys[15], player.getInventory().getContents());

        userdata.save(dataFile);
    }

    /**
     * Saves players inventory.
     *
     * @param player the player
     * @throws IOException if the data file cannot be written
     */
    public static void saveInventoryData(final Player player) throws IOException {

        final String uuid = player.getUniqueId().toString();
        final File dataDir = new File(xFFA.getInstance().getDataFolder(), File.separator + joinConfigKeys[3]);
        final File dataFile = new File(dataDir, File.separator + uuid + joinConfigKeys[17]);
        final FileConfiguration userdata = YamlConfiguration.loadConfiguration(dataFile);

        userdata.set(joinConfigKeys[10], player.getInventory().getArmorContents());
        userdata.set(joinConfigKeys[15], player.getInventory().getContents());

        userdata.save(dataFile);
    }

    /**
     * Restores players inventory.
     *
     * @param player the player
     */
    public void restoreInventory(final Player player) throws IOException {

        final String uuid = player.getUniqueId().toString();

        final File dataDir = new File(xFFA.getInstance().getDataFolder(), File.separator + joinConfigKeys[3]);
        final File dataFile = new File(dataDir, File.separator + uuid + joinConfigKeys[17]);
        final FileConfiguration userdata = YamlConfiguration.loadConfiguration(dataFile);

        final ItemStack[] armorContent = ((List<ItemStack>) userdata.get(joinConfigKeys[10])).toArray(new ItemStack[0]);
        player.getInventory().setArmorContents(armorContent);

        final ItemStack[] inventoryContent = ((List<ItemStack>) userdata.get(joinConfigKeys[15])).toArray(new ItemStack[0]);
        player.getInventory().setContents(inventoryContent);
    }
}
