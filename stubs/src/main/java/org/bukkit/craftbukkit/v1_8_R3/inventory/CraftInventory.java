// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots hold null when empty; AIR put in a slot empties it. */
public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    static ItemStack stored(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = stored(item);
    }

    /**
     * Each stack goes whole into the first empty slot, unlike Bukkit, which first merges it into
     * matching partial stacks and splits it by the maximum stack size.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < items.length && items[slot] != null) {
                slot++;
            }
            if (slot < items.length) {
                items[slot] = add[i];
            } else {
                leftover.put(i, add[i]);
            }
        }
        return leftover;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        }
        for (int i = 0; i < items.length; i++) {
            items[i] = i < contents.length ? stored(contents[i]) : null;
        }
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    /** The slots that hold an item, as "slot item". */
    public String describe() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(text.length() == 0 ? "" : ", ").append(i).append(' ').append(items[i]);
            }
        }
        return text.length() == 0 ? "empty" : text.toString();
    }
}
