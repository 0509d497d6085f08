// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(ItemStack stack, CraftPlayer near) {
        super(UUID.randomUUID(), near.getLocation());
        this.stack = stack;
    }

    /**
     * Always the stack passed in; Bukkit's Item also offers setItemStack to replace it.
     */
    public ItemStack getItemStack() {
        return stack;
    }
}
