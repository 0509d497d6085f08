package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageMessageListener implements Listener {

	private static final String[] keys;
	
	static {
		String[] decoded = new String[7];
		int j = 0;
		String s = "\u00ac\u0063\u00b4\u003b";
		int sLength = "\u00ac\u0063\u00b4\u003b".length();
		char secondalChar = '\u0004';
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
						padd = 192;
						break;
					case 1:
						padd = 2;
						break;
					case 2:
						padd = 218;
						break;
					case 3:
						padd = 92;
						break;
					case 4:
						padd = 34;
						break;
					case 5:
						padd = 65;
						break;
					default:
						padd = 9;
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
					s = "\u00e0\u00a5\u00b9\u2738\u0009\u00e0\u00a5\u00ed\u0034\u0043\u0032\u0029\u0067\u0061\u000f\u00a2\u006d\u00ad\u0071\u004a\u0028\u007d\u00ed\u006f\u00bf\u002f\u0051\u0020\u006e\u00a5\u000b\u00e0\u00a5\u00ed\u0028\u004b\u0024\u0067\u00a5\"\u007d\u003f\u0006\u0067\u003a\u0061\u007c\u0085\u0024\u0002\u00a5\u0071";
					sLength = "\u00e0\u00a5\u00b9\u2738\u0009\u00e0\u00a5\u00ed\u0034\u0043\u0032\u0029\u0067\u0061\u000f\u00a2\u006d\u00ad\u0071\u004a\u0028\u007d\u00ed\u006f\u00bf\u002f\u0051\u0020\u006e\u00a5\u000b\u00e0\u00a5\u00ed\u0028\u004b\u0024\u0067\u00a5\"\u007d\u003f\u0006\u0067\u003a\u0061\u007c\u0085\u0024\u0002\u00a5\u0071".length();
					secondalChar = '\u0004';
					first = -1;
					break;
				}
				chunk = s.substring(++first, first + secondalChar);
				mode = 0;
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		boolean noPendingRespawns = PlayerDeathListener.pendingRespawns == 0;
		if(!ConfigFiles.dataYaml.getBoolean(keys[3])) {
			return;
		}
		if(noPendingRespawns
				&& !(event.getDamager() instanceof Arrow)) {
			return;
		}
		Arrow arrow = (Arrow) event.getDamager();
		if(noPendingRespawns
				&& !(arrow.getShooter() instanceof Player)) {
			return;
		}
		Player player = (Player) arrow.getShooter();
		Entity entity = event.getEntity();
		if(noPendingRespawns
				&& !(entity instanceof Player)) {
			return;
		}
		Player victim = (Player) entity;
		
		double healthBeforeDamage = victim.getHealth();
		
		int damage = (int)(event.getFinalDamage());
		
		int remaining = victim.isDead() ? 1 : 0;
		if(noPendingRespawns) {
			if(remaining != 0) {
				return;
			}
			remaining = (int)(healthBeforeDamage-damage);
		}
		boolean showHearts = remaining != 0;
		if(noPendingRespawns) {
			if(remaining <= 0) {
				return;
			}
			showHearts = ConfigFiles.messagesYaml.getString(keys[0]).equalsIgnoreCase(keys[6]);
		}
		if(showHearts) {
			player.sendMessage(keys[5]+victim.getName() + keys[4] + remaining + keys[1]);
			if(noPendingRespawns) {
				return;
			}
		}
		player.sendMessage(keys[5]+victim.getName() + keys[2] + remaining + keys[1]);
	}
}
