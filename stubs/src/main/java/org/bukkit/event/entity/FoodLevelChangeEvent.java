// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final HumanEntity entity;
    private int level;
    private boolean cancel;

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        this.entity = what;
        this.level = level;
    }

    public HumanEntity getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return level;
    }

    /**
     * Stores any value, unlike Bukkit, which clamps the food level to 0 through 20.
     */
    public void setFoodLevel(int level) {
        this.level = level;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
