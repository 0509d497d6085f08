package es.quanelix.FFA.Events;

import es.quanelix.FFA.xFFA;
import es.quanelix.FFA.Util.ConfigFiles;
import es.quanelix.FFA.Util.PlayerScoreboard;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class RespawnInventoryListener implements Listener {

	private static final String[] keys;
	
	static {
		String[] decoded = new String[12];
		int j = 0;
		String s = "\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00b9\u002a\u000c\u00a6\u0098\u0076\u0057";
		int sLength = "\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00b9\u002a\u000c\u00a6\u0098\u0076\u0057".length();
		char secondalChar = '\u0011';
		int first = -1;
		
		h:
		while (true) {
			String chunk = s.substring(++first, first + secondalChar);
			int mode = -1;
			while (true) {
				char[] primal = chunk.toCharArray();
				for (int i = 0; i < primal.length; i++) {
					char padd;
					switch (i % 7) {
					case 0:
						padd = 253;
						break;
					case 1:
						padd = 24;
						break;
					case 2:
						padd = 35;
						break;
					case 3:
						padd = 218;
						break;
					case 4:
						padd = 69;
						break;
					case 5:
						padd = 98;
						break;
					default:
						padd = 210;
						break;
					}
					primal[i] ^= padd;
				}
				String key = new String(primal).intern();
				switch (mode) {
				case 0:
					decoded[j++] = key;
					if ((first += secondalChar) < sLength) {
						secondalChar = s.charAt(first);
						break;
					}
					keys = decoded;
					break h;
				default:
					decoded[j++] = key;
					if ((first += secondalChar) < sLength) {
						secondalChar = s.charAt(first);
						continue h;
					}
					// switch to the second packed block
					s = "\u008a\u0077\u0051\u00b6\u0021\u004f\u00bd\u0093\u0074\u005a\u000f\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00bb\u0037\u000f\u00bd\u008f\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00aa\u000b\u008e\u0068\u0042\u00ad\u002b\u004c\u00a2\u0094\u006c\u0040\u00b2\u0005\u008a\u0077\u0051\u00b6\u0021\u0009\u008e\u0068\u0042\u00ad\u002b\u004c\u00ab\u009c\u006f\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00a8\u0011\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00b9\u002a\u000c\u00a6\u0098\u0076\u0057\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00ab\u0007\u008d\u0074\u0042\u00a3\u0020\u0010\u00a1\u0004\u00d3\u0061\u004e\u00b6";
					sLength = "\u008a\u0077\u0051\u00b6\u0021\u004f\u00bd\u0093\u0074\u005a\u000f\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00bb\u0037\u000f\u00bd\u008f\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00aa\u000b\u008e\u0068\u0042\u00ad\u002b\u004c\u00a2\u0094\u006c\u0040\u00b2\u0005\u008a\u0077\u0051\u00b6\u0021\u0009\u008e\u0068\u0042\u00ad\u002b\u004c\u00ab\u009c\u006f\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00a8\u0011\u0094\u0076\u0055\u00bf\u002b\u0016\u00bd\u008f\u0061\r\u00b9\u002a\u000c\u00a6\u0098\u0076\u0057\u0007\u008e\u0068\u0042\u00ad\u002b\u004c\u00ab\u0007\u008d\u0074\u0042\u00a3\u0020\u0010\u00a1\u0004\u00d3\u0061\u004e\u00b6".length();
					secondalChar = '\n';
					first = -1;
					break;
				}
				chunk = s.substring(++first, first + secondalChar);
				mode = 0;
			}
		}
	}
	
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		//Gets player from event.
		Player player = event.getPlayer();
		
		//Gets location of pvp-area for respawn.
		int x = xFFA.getInstance().getConfig().getInt(keys[3]);
		int y = xFFA.getInstance().getConfig().getInt(keys[9]);
		int z = xFFA.getInstance().getConfig().getInt(keys[7]);
		String world = xFFA.getInstance().getConfig().getString(keys[5]);
		float yaw = (float)xFFA.getInstance().getConfig().getDouble(keys[6]);
		float pitch = (float)xFFA.getInstance().getConfig().getDouble(keys[4]);
		
		boolean noPendingRespawns = PlayerDeathListener.pendingRespawns == 0;
		
		Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		
		//Teleports player to pvp-area.
		player.teleport(loc);
				
		String uuid = player.getUniqueId().toString();
		
		//Gets player data folder.
		File file = new File(xFFA.getInstance().getDataFolder(), File.separator + keys[10]);
		
		//Get unique file from folder for player.
		File FFAPlayerConfigFile = new File(file, File.separator + uuid + keys[11]);
		
		//Loads unique file for player.
		FileConfiguration FFAPlayerConfig = YamlConfiguration.loadConfiguration(FFAPlayerConfigFile);
		
		Object inventoryData = FFAPlayerConfig.get(keys[8]);
		if (noPendingRespawns) {
			if (ConfigFiles.dataYaml.getBoolean(keys[1])) {
				if(!player.getWorld().getName().equalsIgnoreCase(ConfigFiles.dataYaml.getString(keys[5]))) {
					return;
				}
				//Add player to scoreboard
				PlayerScoreboard.setupScoreboard(player);
				if(FFAPlayerConfig.get(keys[8]) == null) {
					return;
				}
				try {
					restoreInventory(player);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return;
			}
			PlayerScoreboard.setupScoreboard(player);
			inventoryData = FFAPlayerConfig.get(keys[8]);
		}
		if(inventoryData != null) {
			try {
				restoreInventory(player);
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
	
	public static void saveInventory(Player p) throws IOException {

		String uuid = p.getUniqueId().toString();

		File file = new File(xFFA.getInstance().getDataFolder(), File.separator + keys[10]);
		
		File FFAPlayerConfigFile = new File(file, File.separator + uuid + keys[11]);
		
		FileConfiguration FFAPlayerConfig = YamlConfiguration.loadConfiguration(FFAPlayerConfigFile);

		FFAPlayerConfig.set(keys[2], p.getInventory().getArmorContents());
	
		FFAPlayerConfig.set(keys[0], p.getInventory().getContents());

		FFAPlayerConfig.save(FFAPlayerConfigFile);
	}

		@SuppressWarnings("unchecked")
		public void restoreInventory(Player p) throws IOException {

			String uuid = p.getUniqueId().toString();

			File file = new File(xFFA.getInstance().getDataFolder(), File.separator + keys[10]);
		
			File FFAPlayerConfigFile = new File(file, File.separator + uuid + keys[11]);
			
			FileConfiguration FFAPlayerConfig = YamlConfiguration.loadConfiguration(FFAPlayerConfigFile);
		
			ItemStack[] armor = ((List<ItemStack>) FFAPlayerConfig.get(keys[2]))
					.toArray(new ItemStack[0]);
			p.getInventory().setArmorContents(armor);
		
			ItemStack[] contents = ((List<ItemStack>) FFAPlayerConfig.get(keys[0]))
					.toArray(new ItemStack[0]);
			p.getInventory().setContents(contents);
		}
	}
