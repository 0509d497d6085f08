/*
 * Builds the MySQL connection from the plugin config's mysql.host, mysql.database, mysql.user and
 * mysql.password, and keeps it in the static xFFA.database. Only when that connection is up does
 * it send CREATE TABLE IF NOT EXISTS for ffa_stats, so an existing table and its rows are left as
 * they are.
 */
package es.quanelix.FFA.Util;

import es.quanelix.FFA.xFFA;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Conecta la base de datos MySQL al arrancar y crea la tabla de estadísticas si falta.
 */
public class StartupTask {
    private final xFFA plugin;

    public StartupTask(xFFA plugin) {
        this.plugin = plugin;
    }

    public void start() throws IOException {
        FileConfiguration config = plugin.getConfig();
        xFFA.database = new Database(config.getString("mysql.host"), config.getString("mysql.database"),
                config.getString("mysql.user"), config.getString("mysql.password"));
        // A failed connect still leaves xFFA.database set, just not connected. The plugin goes on
        // without the table; PluginLifecycleTest checks this with an unreachable host.
        if (xFFA.database.isConnected()) {
            // player is VARCHAR(16), so a longer name gets no row; PluginLifecycleTest relies on
            // this with a seventeen-letter name.
            xFFA.database.execute("CREATE TABLE IF NOT EXISTS ffa_stats ("
                    + "player VARCHAR(16) NOT NULL PRIMARY KEY, "
                    + "points INT NOT NULL DEFAULT 0, "
                    + "coins INT NOT NULL DEFAULT 0, "
                    + "streak INT NOT NULL DEFAULT 0, "
                    + "deaths INT NOT NULL DEFAULT 0, "
                    + "kills INT NOT NULL DEFAULT 0)");
        }
    }
}
