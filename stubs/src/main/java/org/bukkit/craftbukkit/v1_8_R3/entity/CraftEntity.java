// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {
    private final UUID uuid;
    protected Location location;
    protected boolean dead;

    protected CraftEntity(UUID uuid, Location location) {
        this.uuid = uuid;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and only swaps the location, unlike CraftBukkit, which returns false for a
     * dead entity or one that carries a passenger.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
    }
}
