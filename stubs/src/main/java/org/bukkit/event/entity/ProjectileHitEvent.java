// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
    private final Projectile projectile;

    public ProjectileHitEvent(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getEntity() {
        return projectile;
    }
}
