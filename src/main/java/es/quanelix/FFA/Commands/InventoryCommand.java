package es.quanelix.FFA.Commands;

import es.quanelix.FFA.xFFA;
import es.quanelix.FFA.Util.ConfigFiles;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryCommand implements org.bukkit.command.CommandExecutor, org.bukkit.event.Listener {
	private static final String[] STRINGS;

	// Decodes the packed string table: each entry is length-prefixed and XOR-masked with a 7-byte key.
	static {
		String[] decoded = new String[10];
		int count = 0;
		String[] packedParts = { "\u002c\u0013\u003d\u007e\u000c\u006e\u000b\u0029\u007d\u00d4\u00cd\u00ac\u0071\u000b\u0026\u0077\u00c5\u0011\u006b\u0004\u0026\u0077\u00cf\u00cd\u00ee\u0070\u0013\u007e\u0071\u00ce\u00d7\u00f5\u0067\u0004\u0024\u000f\u006b\u0004\u0026\u0077\u00cf\u00cd\u00ee\u0070\u0013\u007e\u0073\u00d3\u00d4\u00ee\u0070\u000b\u007a\u000c\u0036\u0073\u008f\u00d5\u00e0\u007b\u0005\u0025\u0066", "\u0072\u0018\u0035\u0074\u00c8\u00c1\u0004\u0071\u000b\u0026\u0077\u0007\u0072\u0006\u0031\u006b\u00c4\u00cb\u00f2\u0006\u006e\u000b\u0029\u007d\u00d4\u00cd\r\u006c\u0005\u007d\u0062\u00c4\u00cb\u00ec\u006b\u0019\u0023\u007b\u00ce\u00d7" };
		int[] firstLengths = { 4, 6 };
		for (int part = 0; part < packedParts.length; part++) {
			String packed = packedParts[part];
			int packedLength = packed.length();
			int chunkLength = firstLengths[part];
			int offset = -1;
			while (true) {
				offset++;
				char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
				for (int index = 0; index < chars.length; index++) {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 2;
							break;
						case 1:
							mask = 106;
							break;
						case 2:
							mask = 80;
							break;
						case 3:
							mask = 18;
							break;
						case 4:
							mask = 161;
							break;
						case 5:
							mask = 185;
							break;
						default:
							mask = 129;
							break;
					}
					chars[index] = (char) (chars[index] ^ mask);
				}
				decoded[count++] = new String(chars).intern();
				if ((offset += chunkLength) >= packedLength) {
					break;
				}
				chunkLength = packed.charAt(offset);
			}
		}
		STRINGS = decoded;
	}

	public InventoryCommand() {
	}
	
	
	public boolean onCommand(org.bukkit.command.CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		// Solo un jugador tiene inventario que guardar
		if (!(sender instanceof Player)) return false;
		Player player = (Player)sender;
		boolean isLayout = cmd.getName().equalsIgnoreCase(STRINGS[8]);
		if (isLayout && (args.length == 1) && (args[0].equalsIgnoreCase(STRINGS[6]))) {
			if (player.hasPermission(STRINGS[4])) {
				player.sendMessage(ConfigFiles.messagesYaml
						.getString(STRINGS[5]).replaceAll("", "") + ConfigFiles.messagesYaml
						.getString(STRINGS[1]).replaceAll("", ""));
				try { saveInventory(player);
				} catch (java.io.IOException e) { e.printStackTrace(); }
			} else {
				player.sendMessage(ConfigFiles.messagesYaml.getString(STRINGS[5]).replaceAll("", "")  + ConfigFiles.messagesYaml.getString(STRINGS[9]).replaceAll("", ""));
			}
		}
		return true;
	}
	
	public void saveInventory(Player player) throws IOException {
		String uuid = player.getUniqueId().toString();
		File playersFolder = new File(xFFA.getInstance().getDataFolder(), File.separator + STRINGS[7]);
		File playerFile = new File(playersFolder, File.separator + uuid + STRINGS[0]);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		cfg.set(STRINGS[3], player.getInventory().getArmorContents());
		cfg.set(STRINGS[2], player.getInventory().getContents());
		cfg.save(playerFile);
	}
	
	public void loadInventory(Player player) throws IOException {
		String uuid = player.getUniqueId().toString();
		File playersFolder = new File(xFFA.getInstance().getDataFolder(), File.separator + STRINGS[7]);
		File playerFile = new File(playersFolder, File.separator + uuid + STRINGS[0]);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		ItemStack[] itemArrayArmors = (ItemStack[])((List)cfg.get(STRINGS[3])).toArray(new ItemStack[0]);
		player.getInventory().setArmorContents(itemArrayArmors);
		ItemStack[] itemArray = (ItemStack[])((List)cfg.get(STRINGS[2])).toArray(new ItemStack[0]);
		player.getInventory().setContents(itemArray);
	}
}
