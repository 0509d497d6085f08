// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/** The console: one line a command; a line that is no verb is a console command. One tick passes after each line. */
public class Console {
    private final CraftServer server;

    public Console(CraftServer server) {
        this.server = server;
    }

    public void handle(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (!line.trim().isEmpty()) {
                verb(a, line.trim());
            }
        } catch (RuntimeException e) {
            server.out.println("Cannot do '" + line.trim() + "': " + e.getMessage());
        }
        server.tick();
    }

    private CraftPlayer player(String name) {
        return server.getPlayer(name);
    }

    private void verb(String[] a, String line) {
        switch (a[0]) {
            case "join":
                server.join(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 0);
                break;
            case "quit":
                server.quit(player(a[1]));
                break;
            case "op":
                server.setOp(a[1]);
                server.out.println("Made " + a[1] + " a server operator");
                break;
            case "perm":
                server.addPermission(a[1], a[2]);
                server.out.println("Gave " + a[1] + " " + a[2]);
                break;
            case "as":
                server.dispatchCommand(player(a[1]), line.split("\\s+", 3)[2]);
                break;
            case "tp":
                player(a[1]).teleport(new Location(server.world(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        Double.parseDouble(a[5]), a.length > 7 ? Float.parseFloat(a[6]) : 0, a.length > 7 ? Float.parseFloat(a[7]) : 0));
                break;
            case "kill":
                server.kill(player(a[1]), a.length > 2 ? player(a[2]) : null);
                break;
            case "respawn":
                player(a[1]).spigot().respawn();
                break;
            case "break":
            case "place": {
                Material material = Material.valueOf(a[2].toUpperCase());
                // This block has only a type, unlike a Bukkit block, which has a world and a
                // location, and nothing in any world changes whether or not the event is
                // cancelled.
                Block block = () -> material;
                server.fire(a[0].equals("break") ? new BlockBreakEvent(block, player(a[1])) : new BlockPlaceEvent(block, player(a[1])), null);
                break;
            }
            case "hold":
                player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                break;
            case "drop": {
                CraftPlayer player = player(a[1]);
                ItemStack held = player.getItemInHand();
                if (held.getType() == Material.AIR) {
                    throw new IllegalArgumentException(a[1] + " holds nothing");
                }
                if (server.fire(new PlayerDropItemEvent(player), null)) {
                    // The held item simply vanishes here, where a Minecraft server would spawn it
                    // as an item entity in the world.
                    player.getInventory().setItemInHand(null);
                    server.out.println("* " + player.getName() + " dropped " + held);
                }
                break;
            }
            case "use": {
                CraftPlayer player = player(a[1]);
                server.fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK), null);
                server.out.println("* " + player.getName() + " holds " + player.getItemInHand());
                break;
            }
            case "fall":
                server.damage(new EntityDamageEvent(player(a[1]), DamageCause.FALL, Double.parseDouble(a[2])), null);
                break;
            case "shoot": {
                CraftPlayer shooter = player(a[1]);
                CraftArrow arrow = new CraftArrow(shooter);
                server.damage(new EntityDamageByEntityEvent(arrow, player(a[2]), DamageCause.PROJECTILE, Double.parseDouble(a[3])), shooter);
                server.fire(new ProjectileHitEvent(arrow), null);
                server.out.println("* the arrow is " + (arrow.isDead() ? "removed" : "left"));
                break;
            }
            case "hunger": {
                CraftPlayer player = player(a[1]);
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, Integer.parseInt(a[2]));
                server.callEvent(event);
                if (!event.isCancelled()) {
                    player.setFoodLevel(event.getFoodLevel());
                }
                server.out.println("* FoodLevelChangeEvent: " + (event.isCancelled() ? "cancelled" : "not cancelled")
                        + ", food level " + player.getFoodLevel());
                break;
            }
            case "pickup": {
                CraftPlayer player = player(a[1]);
                CraftItem item = new CraftItem(new ItemStack(Material.valueOf(a[2].toUpperCase())), player);
                if (server.fire(new PlayerPickupItemEvent(player, item), null)) {
                    player.getInventory().addItem(item.getItemStack());
                    item.remove();
                }
                server.out.println("* the item is " + (item.isDead() ? "gone" : "still there"));
                break;
            }
            case "weather": {
                CraftWorld world = server.world(a[1]);
                if (server.fire(new WeatherChangeEvent(), null)) {
                    world.setStorm(a[2].equals("on"));
                }
                server.out.println("* " + world.getName() + (world.hasStorm() ? " has rain" : " is clear"));
                break;
            }
            case "click": {
                CraftPlayer player = player(a[1]);
                CraftInventory open = player.getOpenInventory();
                if (open == null) {
                    throw new IllegalArgumentException(a[1] + " has no inventory open");
                }
                ItemStack current = open.getItem(Integer.parseInt(a[2]));
                server.fire(new InventoryClickEvent(open, player, current == null ? new ItemStack(Material.AIR) : current), null);
                break;
            }
            case "show":
                show(player(a[1]));
                break;
            case "stop":
                server.stop();
                break;
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private void show(CraftPlayer player) {
        server.out.println(player.getName() + ": " + CraftPlayer.describe(player.getLocation()) + ", health " + player.getHealth()
                + ", food " + player.getFoodLevel() + ", level " + player.getLevel() + (player.isDead() ? ", dead" : ""));
        server.out.println("  effects: " + player.getEffects().values().stream()
                .map(e -> e.getType().getName() + " " + e.getAmplifier() + " for " + e.getDuration() + " ticks")
                .collect(Collectors.joining(", ")));
        server.out.println("  inventory: " + player.getInventory().describe() + "; held " + player.getItemInHand());
        server.out.println("  armour: " + player.getInventory().describeArmor());
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        server.out.println("  sidebar: " + (sidebar == null ? "none" : String.join(" | ", CraftScoreboard.lines(sidebar))));
        CraftInventory open = player.getOpenInventory();
        server.out.println("  open inventory: " + (open == null ? "none" : open.getTitle() + ": " + open.describe()));
    }
}
