// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots, 4 armour slots (boots, leggings, chestplate, helmet) and a held hotbar slot. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public CraftInventoryPlayer() {
        super(36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = i < items.length ? stored(items[i]) : null;
        }
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = stored(helmet);
    }

    public void setChestplate(ItemStack chestplate) {
        armor[2] = stored(chestplate);
    }

    public void setLeggings(ItemStack leggings) {
        armor[1] = stored(leggings);
    }

    public void setBoots(ItemStack boots) {
        armor[0] = stored(boots);
    }

    /** AIR when the held slot is empty. */
    public ItemStack getItemInHand() {
        return items[heldSlot] == null ? new ItemStack(Material.AIR) : items[heldSlot];
    }

    public void setItemInHand(ItemStack stack) {
        setItem(heldSlot, stack);
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        heldSlot = slot;
    }

    /**
     * Not part of Bukkit's PlayerInventory; it lists armour from helmet down to boots, and empty
     * slots show as null.
     */
    public String describeArmor() {
        return "helmet " + armor[3] + ", chestplate " + armor[2] + ", leggings " + armor[1] + ", boots " + armor[0];
    }
}
