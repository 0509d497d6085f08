// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.entity.Arrow;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Arrow {
    /**
     * Fixed at construction, unlike Bukkit, where Projectile.setShooter can replace it.
     */
    private final CraftPlayer shooter;

    public CraftArrow(CraftPlayer shooter) {
        super(UUID.randomUUID(), shooter.getLocation());
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() {
        return shooter;
    }
}
