// Stand-in server (stubs/, see README.md): not a Minecraft server. It loads plugin jars, runs their commands,
// events and tasks, and prints all a plugin sends and what each event ended in.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ScoreboardManager {
    public final PrintStream out;
    private final File folder;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
    private final Set<String> ops = new HashSet<String>();
    private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    private int lastTaskId;
    private boolean running = true;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public boolean isOp() {
            return true;
        }
    };

    /** A server whose plugins/ and worlds live in folder, printing to out. */
    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        world("world");
        Bukkit.setServer(this);
    }

    // ---- plugins

    /** Loads every jar in plugins/, then enables them. */
    public void loadPlugins() throws IOException {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Plugins load and enable in jar file name order, and depend, softdepend and
            // loadbefore from plugin.yml are not considered, unlike Bukkit.
            Arrays.sort(jars);
            for (File jar : jars) {
                loadPlugin(jar);
            }
        }
        for (JavaPlugin plugin : plugins) {
            out.println("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                out.println("Error occurred while enabling " + plugin.getName());
                e.printStackTrace(out);
            }
        }
    }

    /** Loads a plugin from a jar, or from a folder laid out as one, by its plugin.yml. */
    public JavaPlugin loadPlugin(File file) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(yml);
        }
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot load " + description.getMain(), e);
        }
        plugin.init(this, description, new File(new File(folder, "plugins"), description.getName()), loader);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            // Only usage is read from each command entry, so aliases and the permission Bukkit
            // checks before running a command are ignored.
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            command.setUsage(usage == null ? null : usage.toString());
            commands.put(entry.getKey().toLowerCase(), command);
        }
        plugins.add(plugin);
        return plugin;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            JavaPlugin plugin = plugins.get(i);
            out.println("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onDisable();
            } catch (Throwable e) {
                e.printStackTrace(out);
            }
        }
        running = false;
    }

    // ---- commands and permissions

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], args) && !command.getUsage().isEmpty()) {
                for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
                    sender.sendMessage(line);
                }
            }
        } catch (Throwable e) {
            out.println("Unhandled exception executing command '" + words[0] + "' in plugin " + command.getPlugin().getName());
            e.printStackTrace(out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    public void setOp(String name) {
        ops.add(name.toLowerCase());
    }

    public void addPermission(String name, String node) {
        permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<String>()).add(node);
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    /** Op has every permission. */
    public boolean hasPermission(String name, String node) {
        // Here an op holds every node, whereas in Bukkit an op still lacks a node whose default is
        // false unless it is granted.
        return isOp(name) || permissions.getOrDefault(name.toLowerCase(), Collections.<String>emptySet()).contains(node);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // ---- events: by priority, then in the order the listeners were registered

    private static final class Handler {
        final EventHandler annotation;
        final Listener listener;
        final Method method;
        final Plugin plugin;

        Handler(EventHandler annotation, Listener listener, Method method, Plugin plugin) {
            this.annotation = annotation;
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, including inherited ones; Bukkit also registers
        // non-public @EventHandler methods declared on the listener's own class.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(annotation, listener, method, plugin));
            }
        }
        handlers.sort((a, b) -> a.annotation.priority().compareTo(b.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            // ignoreCancelled is not honoured, so a handler still receives an event that an
            // earlier handler cancelled, which Bukkit would skip.
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    out.println("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(out);
                }
            }
        }
    }

    /** Calls the event and prints what it ended in. */
    public boolean fire(Event event, String detail) {
        callEvent(event);
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        String state = event instanceof Cancellable ? (cancelled ? "cancelled" : "not cancelled") : "done";
        out.println("* " + event.getEventName() + ": " + state + (detail == null ? "" : ", " + detail));
        return !cancelled;
    }

    // ---- scheduler: due tasks run once a tick

    private static final class Task {
        final long due;
        final Runnable runnable;

        Task(long due, Runnable runnable) {
            this.due = due;
            this.runnable = runnable;
        }
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // The plugin is not recorded, so its tasks are not cancelled when it is disabled, unlike
        // Bukkit; a delay of 0 or less still waits one tick.
        tasks.add(new Task(currentTick + Math.max(1, delay), task));
        return ++lastTaskId;
    }

    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<Task>();
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            Task task = it.next();
            if (task.due <= currentTick) {
                due.add(task);
                it.remove();
            }
        }
        for (Task task : due) {
            try {
                task.runnable.run();
            } catch (Throwable e) {
                e.printStackTrace(out);
            }
        }
    }

    // ---- worlds, players, inventories, scoreboards

    /** The world of that name, made if it is new. */
    public CraftWorld world(String name) {
        return worlds.computeIfAbsent(name, CraftWorld::new);
    }

    @Override
    public CraftWorld getWorld(String name) {
        return worlds.get(name);
    }

    public Location spawn() {
        return new Location(getWorld("world"), 0, 64, 0);
    }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public CraftPlayer getPlayer(String name) {
        // Only an exact, case-insensitive name matches, and an absent player throws; Bukkit's
        // getPlayer(String) also matches a name prefix and returns null.
        CraftPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is not passed on, unlike Bukkit, where it becomes the inventory's
        // holder.
        return new CraftInventory(size, title);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new CraftScoreboard();
    }

    @Override
    public int broadcastMessage(String message) {
        out.println("[Broadcast] " + message);
        return players.size();
    }

    // ---- what happens to players

    public void join(String name, int ping) {
        if (players.containsKey(name.toLowerCase())) {
            throw new IllegalArgumentException(name + " is online already");
        }
        CraftPlayer player = new CraftPlayer(this, name, spawn());
        player.getHandle().ping = ping;
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game.");
        callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        out.println("* PlayerJoinEvent: done, " + name + " at " + CraftPlayer.describe(player.getLocation()));
    }

    public void quit(CraftPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game.");
        callEvent(event);
        players.remove(player.getName().toLowerCase());
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
        out.println("* PlayerQuitEvent: done, quit message " + (event.getQuitMessage() == null ? "hidden" : "shown"));
    }

    /** The victim dies: its inventory as drops, a default death message, the inventory emptied. */
    public void kill(CraftPlayer victim, CraftPlayer killer) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack item : victim.getInventory().getContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        for (ItemStack item : victim.getInventory().getArmorContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        victim.die(killer);
        PlayerDeathEvent event = new PlayerDeathEvent(victim, drops, 0,
                victim.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        callEvent(event);
        if (event.getDeathMessage() != null) {
            broadcastMessage(event.getDeathMessage());
        }
        out.println("* PlayerDeathEvent: done, death message " + (event.getDeathMessage() == null ? "none" : "shown")
                + ", drops " + event.getDrops());
        // Drops are only printed and are never spawned in the world, as Bukkit's server does after
        // the event.
        victim.getInventory().clear();
        victim.getInventory().setArmorContents(new ItemStack[4]);
    }

    public void respawn(CraftPlayer player) {
        if (!player.isDead()) {
            return;
        }
        // The player is moved to spawn before the event, and a respawn location set by a listener
        // is never applied, whereas Bukkit moves the player to the event's location afterwards.
        player.revive(spawn());
        PlayerRespawnEvent event = new PlayerRespawnEvent(player);
        callEvent(event);
        out.println("* PlayerRespawnEvent: done, " + player.getName() + " at " + CraftPlayer.describe(player.getLocation()));
    }

    /** Damage that is not cancelled is taken; at no health left the player dies. */
    public void damage(EntityDamageEvent event, CraftPlayer killer) {
        CraftPlayer victim = (CraftPlayer) event.getEntity();
        if (fire(event, null)) {
            victim.setHealth(Math.max(0, victim.getHealth() - event.getFinalDamage()));
            out.println("* " + victim.getName() + " has " + victim.getHealth() + " health");
            if (victim.getHealth() <= 0) {
                kill(victim, killer);
            }
        }
    }
}
