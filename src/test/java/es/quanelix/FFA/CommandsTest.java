/*
 * Runs each command through ServerTestBase.run and checks the printed text. Lines a player
 * receives show up as "[Name] ..." and console replies have no such mark, while PREFIX marks
 * messages that carry the configured prefix. Every test boots a fresh server on its own temporary
 * folder, so joins, permissions and kills never carry over between tests. File edits made with
 * set() count only after "ffa reload" or at the first run().
 */
package es.quanelix.FFA;

import org.junit.Test;

/** The commands: /ffa, /ffa reload, /ffa location, /layout save, /ping, /stats, /menu. */
public class CommandsTest extends ServerTestBase {

    @Test
    public void ffaShowsTheHelpToAPlayerAndToTheConsole() throws Exception {
        String out = run("join Alice", "as Alice ffa", "ffa");
        // The reload line is wrapped in newlines, so it only matches a whole line with no "[Name]"
        // mark, which is the console's copy of the help.
        assertHas(out, "[Alice] §c/ffa §7- show this help", "[Alice] §c/ffa location §7- show your current location",
                "\n§c/ffa reload §7- reload the configuration files\n");
    }

    @Test
    public void ffaReloadReadsTheFilesAgainForTheConsoleAndPermittedPlayers() throws Exception {
        // Alice may reload and Bob may not. The prefix and spawn edits below take effect only once
        // a reload reads the files again.
        run("join Alice", "join Bob", "perm Alice xffa.reload");
        set("messages.yml", "prefix", "[P] ");
        set("config.yml", "spawn.x", 7);
        // Carol joins after the reload, so her landing at x 7.0 proves config.yml was read again.
        // This first reply is matched with the shipped PREFIX, while the replies below carry the
        // new "[P] " prefix.
        assertHas(run("ffa reload", "join Carol"), PREFIX + "§aConfiguration files reloaded.", "Carol at world 7.0 64.0");
        assertHas(run("as Alice ffa reload"), "[Alice] [P] §aConfiguration files reloaded.");
        assertHas(run("as Bob ffa reload"), "[Bob] [P] §cYou do not have permission to do that.");
    }

    @Test
    public void ffaLocationShowsWhereThePlayerStands() throws Exception {
        // tp sets the world, position, yaw and pitch. Each value is printed as a decimal, so 10
        // becomes 10.0 and 90 becomes 90.0.
        String out = run("join Alice", "perm Alice xffa.location", "tp Alice arena 10 70 -5 90 45", "as Alice ffa location");
        assertHas(out, PREFIX + "§7Current location:", "§8» §7World: §farena", "§8» §7X: §f10.0", "§8» §7Y: §f70.0",
                "§8» §7Z: §f-5.0", "§8» §7Yaw: §f90.0", "§8» §7Pitch: §f45.0", "§7Copy these values into config.yml under spawn.");
    }

    @Test
    public void ffaLocationRefusesTheConsoleAndPlayersWithoutPermission() throws Exception {
        // The console gets a plain refusal, and no prefix is checked on it.
        assertHas(run("ffa location"), "This command can only be used by a player.");
        String out = run("join Bob", "as Bob ffa location");
        assertHas(out, "[Bob] " + PREFIX + "§cYou do not have permission to do that.");
        // The location lines must be absent, so the refusal ends the command instead of only
        // warning.
        assertHasNot(out, "Current location");
    }

    @Test
    public void layoutSaveKeepsTheInventoryForRespawnAndJoin() throws Exception {
        // STONE lands in slot 4, the first free slot after the kit's items in 0 to 3.
        run("join Alice", "perm Alice xffa.layout", "pickup Alice STONE");
        assertHas(run("as Alice layout save"), "[Alice] " + PREFIX + "§aYour inventory layout has been saved.");
        // The respawn kit follows the saved layout, STONE included, instead of the default kit.
        assertHas(run("kill Alice", "show Alice"), "inventory: 0 IRON_SWORD, 1 BOW, 2 FISHING_ROD, 3 FLINT_AND_STEEL, 4 STONE, 8 ARROW x32");
        // The layout also survives a quit and a rejoin, and the armour is still given.
        assertHas(run("quit Alice", "join Alice", "show Alice"), "4 STONE, 8 ARROW x32", "helmet IRON_HELMET");
    }

    @Test
    public void layoutSaveNeedsPermission() throws Exception {
        // Without xffa.layout the save is refused, so after the death no STONE shows anywhere in
        // the output.
        String out = run("join Bob", "pickup Bob STONE", "as Bob layout save", "kill Bob", "show Bob");
        assertHas(out, "[Bob] " + PREFIX + "§cYou do not have permission to do that.");
        assertHasNot(out, "STONE");
    }

    @Test
    public void pingShowsOwnAndOthersPingInEnglishOrSpanish() throws Exception {
        // The number after a join name sets the ping that /ping reports. Alice is op, and Bob only
        // has xffa.ping.others.
        run("join Alice 42", "join Bob 7", "op Alice", "perm Bob xffa.ping.others");
        assertHas(run("as Alice ping"), "[Alice] §7Your ping: §e42§7ms");
        // The lookup ignores case: "alice" finds Alice.
        assertHas(run("as Bob ping alice"), "[Bob] §eAlice§7's ping: §e42§7ms");
        // The console may ask for another player's ping.
        assertHas(run("ping Bob"), "§eBob§7's ping: §e7§7ms");
        set("messages.yml", "lang", "es");
        // The Spanish texts appear only after the reload, and like the English ping lines they
        // carry no prefix.
        assertHas(run("ffa reload", "as Alice ping", "as Alice ping Bob"), "[Alice] §7Tu ping: §e42§7ms", "[Alice] §7El ping de §eBob§7 es §e7§7ms");
    }

    @Test
    public void pingNeedsPermissionAndRefusesUnknownNamesAndTheConsoleWithoutAName() throws Exception {
        run("join Bob 9", "perm Bob xffa.ping", "join Carol");
        // xffa.ping alone allows a player's own ping but not a named one, even when the name given
        // is the player's own.
        assertHas(run("as Bob ping"), "[Bob] §7Your ping: §e9§7ms");
        assertHas(run("as Bob ping Bob"), "[Bob] " + PREFIX + "§cYou do not have permission to do that.");
        assertHas(run("as Carol ping"), "[Carol] " + PREFIX + "§cYou do not have permission to do that.");
        // The console must name a player. An unknown name is reported as not online, and no name
        // at all gets the usage line.
        assertHas(run("ping Dave"), PREFIX + "§cThat player is not online.");
        assertHas(run("ping"), PREFIX + "§cUsage: /ping <player>");
    }

    @Test
    public void statsMenuShowsKillsAndDeathsAndAClickClosesIt() throws Exception {
        // "kill Bob Alice" means Alice kills Bob, so Alice has one kill and no deaths.
        run("join Alice", "join Bob", "kill Bob Alice");
        // The menu shows deaths in slot 11 and kills in slot 15, and each item's name carries the
        // count.
        assertHas(run("as Alice stats", "show Alice"), "[Alice] opened inventory §8Your stats",
                "open inventory: §8Your stats: 11 DIAMOND_SWORD \"§cDeaths: §f0\", 15 IRON_SWORD \"§aKills: §f1\"");
        // A click closes the menu, sends the explanation and cancels the event, so the item stays
        // in the menu.
        assertHas(run("click Alice 15"), "[Alice] closed inventory §8Your stats",
                "[Alice] " + PREFIX + "§7These are your kills and deaths in the FFA.", "* InventoryClickEvent: cancelled");
    }

    @Test
    public void menuBowClosesItAndTheNetherStarResetsStatsWithPermission() throws Exception {
        // One kill each way leaves Alice with one kill and one death.
        run("join Alice", "join Bob", "kill Bob Alice", "kill Alice Bob");
        // Slot 11 selects the kit and closes the menu.
        assertHas(run("as Alice menu", "click Alice 11"), "[Alice] opened inventory §8Kit menu",
                "[Alice] closed inventory §8Kit menu", "[Alice] " + PREFIX + "§aKit selected", "* InventoryClickEvent: cancelled");
        String refused = run("as Alice menu", "click Alice 15", "show Alice");
        // The sidebar listing puts each line's score before its text, so the 13 belongs to the
        // Deaths line. Both counts are still 1 after the refused reset.
        assertHas(refused, "[Alice] §cYou do not have permission to do that.", "§7Kills: §a1 | 13 §7Deaths: §c1");
        String reset = run("perm Alice xffa.resetstats", "as Alice menu", "click Alice 15", "show Alice");
        // With xffa.resetstats the same click sets both counts to 0.
        assertHas(reset, "[Alice] " + PREFIX + "§aYour stats have been reset.", "§7Kills: §a0 | 13 §7Deaths: §c0");
    }

    @Test
    public void menuAndLayoutAreForPlayersOnly() throws Exception {
        // The console's /menu gets a refusal, while its /layout save must not throw and only
        // answers with text that names /layout save.
        assertHas(run("menu"), "Only for players");
        String out = run("layout save");
        assertHas(out, "/layout save");
        assertHasNot(out, "Exception", "internal error");
    }
}
