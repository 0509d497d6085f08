// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit;

public enum Material {
    /**
     * Only a handful of Bukkit's many constants exist here.
     */
    AIR, STONE, DIRT, FIRE, IRON_SWORD, DIAMOND_SWORD, BOW, ARROW, FISHING_ROD, FLINT_AND_STEEL,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, GOLDEN_APPLE, NETHER_STAR
}
