// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {
    private final World world;
    private final boolean to;
    private boolean cancel;

    public WeatherChangeEvent(World world, boolean to) {
        this.world = world;
        this.to = to;
    }

    public World getWorld() {
        return world;
    }

    public boolean toWeatherState() {
        return to;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
