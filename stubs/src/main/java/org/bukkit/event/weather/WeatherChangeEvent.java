// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Holds no world or new weather state, unlike Bukkit's, whose constructor takes both.
 */
public class WeatherChangeEvent extends Event implements Cancellable {
    private boolean cancel;

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
