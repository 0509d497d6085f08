// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final Inventory inventory;
    private final HumanEntity whoClicked;
    private final ItemStack current;
    private boolean cancel;

    /**
     * Takes the inventory, clicker and clicked item directly; Bukkit builds this event from an
     * InventoryView, slot type, slot and click instead.
     */
    public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, ItemStack current) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.current = current;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
