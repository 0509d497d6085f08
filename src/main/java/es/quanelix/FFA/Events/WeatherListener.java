/*
 * Cancels weather changes whenever a boolean in the shared data YAML is true; the key for that
 * entry is rebuilt once, in the static initializer, before any event arrives.
 */
package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {

	private static final String key;
	
	static {
		// Each character is XORed with one of seven pad values picked by its index modulo 7, so
		// index 8 reuses the pad of index 1.
		char[] primal = "\u006b\u006b\u00ba\u00ae\u0035\u0015\u00bc\"\u0075\u00ac\u00ae\u0023\u0011\u00bc\u007d".toCharArray();
		for (int i = 0; i < primal.length; i++) {
			char Exm;
			switch (i % 7) {
			case 0:
				Exm = 0x000F;
				break;
			case 1:
				Exm = 0x0002;
				break;
			case 2:
				Exm = 0x00C9;
				break;
			case 3:
				Exm = 0x00CF;
				break;
			case 4:
				Exm = 0x0057;
				break;
			case 5:
				Exm = 0x0079;
				break;
			default:
				Exm = 0x00D9;
				break;
			}
			primal[i] ^= Exm;
		}
		key = new String(primal).intern();
	}
	
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		// A missing entry reads as false, so weather changes go ahead.
		if(ConfigFiles.dataYaml.getBoolean(key))
			event.setCancelled(true);
	}
}
