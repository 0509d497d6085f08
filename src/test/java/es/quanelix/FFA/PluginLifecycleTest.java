/*
 * Covers start-up and shutdown: the three YAML files copied from target/classes, the update check
 * against the local HTTP server that ServerTestBase sets as the JVM's proxy, and the MySQL stats.
 * The stats are reached through PlayerStats and checked straight in the xffa_test database over
 * JDBC. PlayerStats is static and works through xFFA.database, so its calls only work after run()
 * has enabled the plugin.
 */
package es.quanelix.FFA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import es.quanelix.FFA.Util.PlayerStats;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Enable and disable, the update check, the MySQL stats. */
public class PluginLifecycleTest extends ServerTestBase {

    @Test
    public void enableWritesTheThreeFilesAndDisableSaysSo() throws Exception {
        // With no config.yml in place, the plugin writes the shipped one, so all three files must
        // match target/classes exactly.
        new File(data, "config.yml").delete();
        String out = run();
        assertHas(out, "§a[xFFA] version 1.0 §ahas been enabled.");
        for (String file : new String[] {"config.yml", "messages.yml", "arena.yml"}) {
            assertEquals(file, new String(java.nio.file.Files.readAllBytes(new File("target/classes", file).toPath()), "UTF-8"),
                    new String(java.nio.file.Files.readAllBytes(new File(data, file).toPath()), "UTF-8"));
        }
        // "stop" is a console line that disables the plugin.
        assertHas(run("stop"), "§c[xFFA] has been disabled.");
    }

    @Test
    public void updateCheckSaysLatestWhenVersionsMatch() throws Exception {
        String out = run();
        // version.txt holds 1.0, the same as the version in the enable line.
        assertHas(out, "§a[xFFA] You are running the latest version.");
        assertHasNot(out, "A new version");
    }

    @Test
    public void updateCheckShowsTheChangelogOfANewerVersion() throws Exception {
        // A higher version makes the check print the notice and each changelog line as "- "
        // followed by the text.
        write(new File(updates, "version.txt"), "1.1\n");
        String out = run();
        assertHas(out, "§aA new version of xFFA is available!", "§eChanges:", "§7- §fBow hits");
        assertHasNot(out, "latest version");
    }

    @Test
    public void mysqlStatsTableIsMadeAndPlayerStatsReadAndWriteRows() throws Exception {
        try (Connection connection = DriverManager.getConnection(MYSQL_URL, "xffa", "xffa");
             Statement statement = connection.createStatement()) {
            // Dropping the table first proves that start-up creates it. The columns must come back
            // in the order the CREATE TABLE gives them.
            statement.executeUpdate("DROP TABLE IF EXISTS ffa_stats");
            run();
            List<String> columns = new ArrayList<String>();
            try (ResultSet set = statement.executeQuery("SHOW COLUMNS FROM ffa_stats")) {
                while (set.next()) {
                    columns.add(set.getString(1));
                }
            }
            assertEquals("[player, points, coins, streak, deaths, kills]", columns.toString());
        }
        assertFalse(PlayerStats.exists("Alice"));
        PlayerStats.createRecord("Alice");
        assertTrue(PlayerStats.exists("Alice"));
        PlayerStats.setPoints("Alice", 5);
        PlayerStats.addPoints("Alice", 3);
        // The set and then the add give 5 + 3 = 8.
        assertEquals(8, (int) PlayerStats.getPoints("Alice"));
        PlayerStats.setCoins("Alice", 7);
        assertEquals(7, (int) PlayerStats.getCoins("Alice"));
        PlayerStats.setDeaths("Alice", 2);
        PlayerStats.addDeaths("Alice", 1);
        // The same again for deaths: 2 + 1 = 3. A fresh record starts with 0 kills.
        assertEquals(3, (int) PlayerStats.getDeaths("Alice"));
        assertEquals(0, (int) PlayerStats.getKills("Alice"));
        PlayerStats.addKills("Alice", 2);
        PlayerStats.setStreak("Alice", 3);
        PlayerStats.addStreak("Alice", 1);
        assertEquals(2, (int) PlayerStats.getKills("Alice"));
        // Adding kills leaves the points at 8, so each call changes only its own column.
        assertEquals(8, (int) PlayerStats.getPoints("Alice"));
        // The streak is read from the row itself, and 3 + 1 gives 4.
        try (Connection connection = DriverManager.getConnection(MYSQL_URL, "xffa", "xffa");
             ResultSet set = connection.createStatement().executeQuery("SELECT streak FROM ffa_stats WHERE player='Alice'")) {
            assertTrue(set.next());
            assertEquals(4, set.getInt(1));
        }
        // A name with a single quote must be stored and read back. setCoins also creates the
        // record when it is missing.
        PlayerStats.setCoins("O'Neil", 4);
        assertEquals(4, (int) PlayerStats.getCoins("O'Neil"));
    }

    /**
     * The 60-second limit fails the test instead of letting it hang if reconnecting or retrying
     * never ends.
     */
    @Test(timeout = 60000)
    public void playerStatsGoOnAfterALostConnectionOrAFailedInsert() throws Exception {
        run();
        PlayerStats.createRecord("Alice");
        // After the connection is closed, the setter and getter below must still succeed.
        xFFA.database.disconnect();
        PlayerStats.setCoins("Alice", 3);
        assertEquals(3, (int) PlayerStats.getCoins("Alice"));
        // longer than the player column: the record cannot be made, and the setter gives up
        PlayerStats.setCoins("AliceTheSeventeen", 3);
        assertFalse(PlayerStats.exists("AliceTheSeventeen"));
    }

    @Test
    public void unreachableMysqlLeavesThePluginRunning() throws Exception {
        set("config.yml", "mysql.host", "mysql.invalid");
        String out = run();
        assertNotNull(xFFA.database);
        assertFalse(xFFA.database.isConnected());
        // Even without a database the plugin still handles joins and commands, and start-up
        // reports the failure before the enable line.
        assertHas(run("join Alice", "ffa"), "* PlayerJoinEvent", "§c/ffa §7- show this help");
        assertHas(out, "[xFFA] Could not connect to MySQL: ", "has been enabled");
    }
}
