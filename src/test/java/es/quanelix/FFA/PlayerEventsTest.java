/*
 * Drives joins, kills, respawns and the arena's block, item, damage and weather events through
 * console lines, then checks the printed outcomes and, for stats, the per-player YAML files the
 * plugin writes. Lines starting with "* " report whether an event was cancelled or what followed
 * it. "show" prints a player's position, inventory, armour, effects, health and sidebar. Kills are
 * written "kill Victim Killer", and KIT is the hotbar given when no layout has been saved.
 */
package es.quanelix.FFA;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** Join, death, respawn, scoreboard and the arena's rules. */
public class PlayerEventsTest extends ServerTestBase {
    /**
     * Slots 4 to 7 stay empty and the arrows sit in 8. The string is matched as a substring, so a
     * test adds ";" after it when nothing may follow the arrows.
     */
    static final String KIT = "inventory: 0 IRON_SWORD, 1 BOW, 2 FISHING_ROD, 3 FLINT_AND_STEEL, 8 ARROW x32";

    /**
     * Player files are named by the offline-mode UUID, which is the name-based UUID of
     * "OfflinePlayer:" plus the name, and they live under players/ in the data folder.
     */
    private YamlConfiguration playerFile(String name) {
        java.util.UUID uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return YamlConfiguration.loadConfiguration(new File(data, "players/" + uuid + ".yml"));
    }

    @Test
    public void joinTeleportsToTheSpawnAndGivesTheKitFromArenaSlots() throws Exception {
        set("config.yml", "spawn.x", 100);
        set("config.yml", "spawn.yaw", 90.0);
        set("arena.yml", "slots.sword", 5);
        // slots.sword in arena.yml moves the sword from slot 0 to slot 5, so it is now listed
        // after the flint and steel.
        String out = run("join Alice", "show Alice");
        assertHas(out, "Alice: world 100.0 64.0 0.0 yaw 90.0 pitch 0.0",
                "inventory: 1 BOW, 2 FISHING_ROD, 3 FLINT_AND_STEEL, 5 IRON_SWORD, 8 ARROW x32",
                "armour: helmet IRON_HELMET, chestplate IRON_CHESTPLATE, leggings IRON_LEGGINGS, boots IRON_BOOTS",
                "sidebar: §c§lFFA §7Alice");
        // Joining writes the player file at once, with zero stats and the inventory.
        YamlConfiguration file = playerFile("Alice");
        assertEquals("Alice", file.getString("player.name"));
        // get is used instead of getInt so the stored value must be an Integer, because
        // assertEquals compares it with a boxed 0.
        assertEquals(0, file.get("player.kills"));
        assertEquals(0, file.get("player.deaths"));
        // The stored list has one entry per slot of the 36-slot main inventory.
        assertEquals(36, ((java.util.List<?>) file.get("inventory.content")).size());
    }

    @Test
    public void onlyInFfaWorldGivesKitAndScoreboardInTheFfaWorldAlone() throws Exception {
        set("config.yml", "only-in-ffa-world", true);
        set("config.yml", "teleport-on-join", false);
        set("config.yml", "world", "arena");
        // The ffa world is arena and teleport-on-join is off, so Alice stays in world and gets no
        // kit and no sidebar.
        String outside = run("join Alice", "show Alice");
        assertHas(outside, "inventory: empty", "sidebar: none");
        set("config.yml", "world", "world");
        // Setting the ffa world to world and reloading makes the next join get both.
        assertHas(run("ffa reload", "join Bob", "show Bob"), KIT, "sidebar: §c§lFFA §7Bob");
    }

    @Test
    public void deathCountsStatsRewardsTheKillerAndRespawnsTheVictim() throws Exception {
        String out = run("join Alice", "join Bob", "kill Bob Alice", "show Alice", "show Bob");
        // The death drops nothing and shows no message. The killer gets a level, a sound,
        // regeneration and absorption for 2000 ticks (100 seconds at 20 ticks per second), and a
        // second flint and steel in slot 4. The victim respawns at the spawn with 20.0 health.
        assertHas(out, "* PlayerDeathEvent: done, death message none, drops []",
                "[Alice] sound LEVEL_UP", "[Bob] " + PREFIX + "§7You were killed by §cAlice§7.",
                "[Alice] " + PREFIX + "§7You killed §aBob§7.", "* PlayerRespawnEvent: done, Bob at world 0.0 64.0 0.0",
                "level 1\n  effects: REGENERATION 0 for 2000 ticks, ABSORPTION 0 for 2000 ticks",
                "3 FLINT_AND_STEEL, 4 FLINT_AND_STEEL", "§7Kills: §a1 | 13 §7Deaths: §c0",
                "Bob: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, health 20.0", "§7Kills: §a0 | 13 §7Deaths: §c1");
        // The files hold the same counts as the sidebars.
        assertEquals(1, playerFile("Alice").getInt("player.kills"));
        assertEquals(0, playerFile("Alice").getInt("player.deaths"));
        assertEquals(0, playerFile("Bob").getInt("player.kills"));
        assertEquals(1, playerFile("Bob").getInt("player.deaths"));
    }

    @Test
    public void deathWithNoKillerCountsADeathOnly() throws Exception {
        // A death with no killer counts the death but gives no level, no sound and no kill
        // messages.
        String out = run("join Alice", "kill Alice", "show Alice");
        assertHas(out, "* PlayerRespawnEvent", "level 0", "§7Kills: §a0 | 13 §7Deaths: §c1");
        assertHasNot(out, "killed", "sound");
    }

    @Test
    public void streakIsBroadcastFromKillstreakBroadcastOn() throws Exception {
        set("config.yml", "killstreak-broadcast", 2);
        run("join Alice", "join Bob");
        assertHasNot(run("kill Bob Alice"), "[Broadcast]");
        assertHas(run("kill Bob Alice"), "[Broadcast] " + PREFIX + "§eAlice §7is on a killstreak of §c2§7!");
    }

    @Test
    public void respawnTeleportsToTheSpawnAndGivesBackTheSavedInventory() throws Exception {
        // Alice moves and uses her held item, then dies. The respawn puts her back at the spawn
        // with the full kit and the sidebar.
        String out = run("join Alice", "tp Alice arena 5 5 5", "use Alice", "kill Alice", "show Alice");
        assertHas(out, "Alice: world 0.0 64.0 0.0", KIT, "sidebar: §c§lFFA §7Alice");
    }

    @Test
    public void worldOnlyRestoresInTheFfaWorldAlone() throws Exception {
        set("arena.yml", "world-only", true);
        set("arena.yml", "world", "arena");
        // The ffa world is arena but Alice dies in world, so after the respawn nothing is restored
        // and the inventory is empty.
        String out = run("join Alice", "hold Alice 3", "use Alice", "kill Alice", "respawn Alice", "show Alice");
        assertHas(out, "inventory: empty");
        set("arena.yml", "world", "world");
        // With the ffa world set back to world and a reload, a death restores KIT again.
        assertHas(run("ffa reload", "kill Alice", "show Alice"), KIT);
    }

    @Test
    public void scoreboardTitleAndLinesComeFromMessages() throws Exception {
        set("messages.yml", "scoreboard-title", "Arena of %player%");
        set("messages.yml", "scoreboard-lines", java.util.Arrays.asList("K %kills%", "D %deaths%", "%player%"));
        // The title and lines fill in %player%, %kills% and %deaths%. Line scores count down from
        // 15, so the listing reads 15 K 0, 14 D 0, 13 Alice.
        assertHas(run("join Alice", "show Alice"), "sidebar: Arena of Alice | 15 K 0 | 14 D 0 | 13 Alice");
    }

    @Test
    public void blocksCannotBeBrokenOrPlacedButFireAndBypassPermissions() throws Exception {
        run("join Bob");
        // Stone cannot be broken or placed without the permissions: each event is cancelled and
        // the player is told why.
        assertHas(run("break Bob STONE"), "[Bob] " + PREFIX + "§cYou cannot break blocks here.", "* BlockBreakEvent: cancelled");
        assertHas(run("place Bob STONE"), "[Bob] " + PREFIX + "§cYou cannot place blocks here.", "* BlockPlaceEvent: cancelled");
        // Breaking FIRE is let through even without xffa.blockbreak.
        assertHas(run("break Bob FIRE"), "* BlockBreakEvent: not cancelled");
        run("perm Bob xffa.blockbreak", "perm Bob xffa.blockplace");
        String out = run("break Bob STONE", "place Bob STONE");
        assertHas(out, "* BlockBreakEvent: not cancelled", "* BlockPlaceEvent: not cancelled");
        // With both permissions nothing is cancelled and no refusal text is sent.
        assertHasNot(out, "cannot");
    }

    @Test
    public void itemDropsAreCancelled() throws Exception {
        String out = run("join Bob", "drop Bob", "show Bob");
        // The drop is cancelled, so the kit is unchanged.
        assertHas(out, "[Bob] " + PREFIX + "§cYou cannot drop items here.", "* PlayerDropItemEvent: cancelled", KIT);
    }

    @Test
    public void fallDamageIsCancelled() throws Exception {
        // Falling 5 is cancelled, so health stays at 20.0.
        assertHas(run("join Bob", "fall Bob 5", "show Bob"), "* EntityDamageEvent: cancelled", "health 20.0");
    }

    @Test
    public void foodLevelStaysFull() throws Exception {
        // A food change to 10 still leaves the level at 20.
        assertHas(run("join Bob", "hunger Bob 10"), "food level 20");
    }

    @Test
    public void goldenApplePickupGivesItsEffectsAndRemovesTheItem() throws Exception {
        // The apple never enters the inventory: the pickup is cancelled, the item entity is
        // removed and its effects are applied directly. The ";" after KIT shows that nothing
        // follows the arrows.
        String out = run("join Bob", "pickup Bob GOLDEN_APPLE", "show Bob");
        assertHas(out, "* PlayerPickupItemEvent: cancelled", "* the item is gone",
                "effects: ABSORPTION 0 for 2000 ticks, REGENERATION 0 for 2000 ticks", KIT + ";");
    }

    @Test
    public void flintAndSteelBreaksAfterOneUse() throws Exception {
        String out = run("join Bob", "hold Bob 3", "use Bob", "show Bob");
        // One use breaks the flint and steel. A break sound plays, the hand is empty and slot 3 is
        // gone from the list.
        assertHas(out, "[Bob] sound ITEM_BREAK", "* Bob holds AIR", "inventory: 0 IRON_SWORD, 1 BOW, 2 FISHING_ROD, 8 ARROW x32");
    }

    @Test
    public void arrowsAreRemovedWhenTheyHit() throws Exception {
        assertHas(run("join Alice", "join Bob", "shoot Alice Bob 4"), "* the arrow is removed");
    }

    @Test
    public void bowHitTellsTheShooterTheHealthLeftInEnglishOrSpanish() throws Exception {
        // A 4-damage hit leaves Bob with 16 of 20 health. After the switch to Spanish, a further 6
        // leaves 16 - 6 = 10.
        assertHas(run("join Alice", "join Bob", "shoot Alice Bob 4"), "[Alice] §8» §eBob §7has §c16 §c❤");
        set("messages.yml", "lang", "es");
        assertHas(run("ffa reload", "shoot Alice Bob 6"), "[Alice] §8» §eBob §7tiene §c10 §c❤");
    }

    @Test
    public void weatherChangesAreCancelled() throws Exception {
        // The weather change is cancelled, so the world stays clear.
        assertHas(run("weather world on"), "* WeatherChangeEvent: cancelled", "* world is clear");
    }

    @Test
    public void quitMessageIsHidden() throws Exception {
        String out = run("join Alice", "quit Alice");
        // The quit is announced by no message at all.
        assertHas(out, "quit message hidden");
        assertHasNot(out, "left the game");
    }
}
