// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftEntity implements Player {
    /** What getHandle() gives: the server's own player, of which PingCommand reads the ping. */
    public static class Handle {
        public int ping;
    }

    private final CraftServer server;
    private final String name;
    private final Handle handle = new Handle();
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final Map<String, PotionEffect> effects = new LinkedHashMap<String, PotionEffect>();
    private double health = 20;
    private int foodLevel = 20;
    private int level;
    private Player killer;
    private Scoreboard scoreboard;
    private CraftInventory open;

    /** Offline-mode UUID: the same name always gets the same one. */
    public CraftPlayer(CraftServer server, String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server;
        this.name = name;
    }

    public Handle getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints to this program's standard output with the player's name in front, unlike
     * CraftBukkit, which sends the text to the player's client.
     */
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String node) {
        return server.hasPermission(name, node);
    }

    public boolean isOp() {
        return server.isOp(name);
    }

    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public InventoryView openInventory(Inventory inventory) {
        open = (CraftInventory) inventory;
        server.out.println("[" + name + "] opened inventory " + open.getTitle());
        return new InventoryView() {
        };
    }

    public void closeInventory() {
        if (open != null) {
            server.out.println("[" + name + "] closed inventory " + open.getTitle());
        }
        open = null;
    }

    public CraftInventory getOpenInventory() {
        return open;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is stored, unlike CraftBukkit, which throws IllegalArgumentException for health
     * below 0 or above the maximum health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Replaces an effect of the same type and always returns true, unlike CraftBukkit, which
     * returns false when the player already has that effect type.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType().getName(), effect);
        return true;
    }

    public Map<String, PotionEffect> getEffects() {
        return effects;
    }

    public Player getKiller() {
        return killer;
    }

    public void die(Player killer) {
        this.killer = killer;
        health = 0;
        dead = true;
        open = null;
    }

    public void revive(Location spawn) {
        dead = false;
        killer = null;
        health = 20;
        foodLevel = 20;
        effects.clear();
        location = spawn;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.out.println("[" + name + "] sound " + sound);
    }

    /**
     * Empty body here, unlike CraftBukkit, which resends the whole inventory to the client.
     */
    public void updateInventory() {
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void respawn() {
                server.respawn(CraftPlayer.this);
            }
        };
    }

    public static String describe(Location l) {
        return (l.getWorld() == null ? "no world" : l.getWorld().getName()) + " " + l.getX() + " " + l.getY() + " " + l.getZ()
                + " yaw " + l.getYaw() + " pitch " + l.getPitch();
    }
}
