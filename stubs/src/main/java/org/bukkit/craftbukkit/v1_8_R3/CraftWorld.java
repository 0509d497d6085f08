// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.World;

public class CraftWorld implements World {
    private final String name;
    private boolean storm;

    public CraftWorld(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean hasStorm) {
        // Only sets the flag here, unlike CraftBukkit, where changing the storm fires a
        // WeatherChangeEvent that can cancel it.
        this.storm = hasStorm;
    }
}
