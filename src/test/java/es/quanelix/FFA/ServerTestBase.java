/*
 * Each test gets a fresh temporary folder from the JUnit rule, a prepared plugins/xFFA/config.yml
 * and an updates folder. The first run() starts the local update server, sends HTTP through it as
 * a proxy, captures System.out and boots the server with xFFA loaded. Later run() calls only feed
 * console lines and return what was printed since the previous call, so tests can assert step by
 * step. After each test, stop() puts back System.out and shuts both servers down.
 */
package es.quanelix.FFA;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.Console;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.UpdateServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * xFFA in the stand-in server on a temporary folder, loaded by its plugin.yml from target/classes, and driven
 * through the console's line handler. config.yml starts as the shipped one, with the MySQL test database that
 * .ci/run makes; the update server answers version 1.0.
 */
public abstract class ServerTestBase {
    /**
     * Names the xffa_test database that prepare writes into config.yml, for tests that read the
     * tables directly.
     */
    static final String MYSQL_URL = "jdbc:mysql://localhost:3306/xffa_test";
    static final String PREFIX = "§8[§cxFFA§8] ";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The plugin's data folder under the temporary root. config.yml, messages.yml, arena.yml and
     * players/ are kept here.
     */
    protected File data;
    protected File updates;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private HttpServer updateServer;
    private CraftServer server;
    private Console console;
    /**
     * Kept so stop() can put back the System.out that run() replaces.
     */
    private final PrintStream systemOut = System.out;

    @Before
    public void prepare() throws IOException {
        data = new File(tmp.getRoot(), "plugins/xFFA");
        updates = tmp.newFolder("updates");
        write(new File(updates, "version.txt"), "1.0\n");
        write(new File(updates, "changelog.txt"), "Bow hits\n");
        // Starting from the shipped config keeps every other key at its default, and only the
        // MySQL name and login are changed. Saving creates the data folder.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("target/classes/config.yml"));
        config.set("mysql.database", "xffa_test");
        config.set("mysql.user", "xffa");
        config.set("mysql.password", "xffa");
        config.save(new File(data, "config.yml"));
    }

    @After
    public void stop() {
        // System.out is restored first so the JVM's output is back on the real stream even if
        // stopping fails.
        System.setOut(systemOut);
        // server stays null when a test never calls run().
        if (server != null && server.isRunning()) {
            server.stop();
        }
        if (updateServer != null) {
            updateServer.stop(0);
        }
    }

    static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets a key of one of xFFA's files (config.yml, messages.yml, arena.yml), written from the shipped one if it is
     *  missing; `ffa reload` brings it in. */
    protected void set(String file, String key, Object value) throws IOException {
        // Edits build on the file already in data, or on the shipped one the first time, so
        // several set calls to one file add up.
        File shipped = new File(data, file).exists() ? new File(data, file) : new File("target/classes", file);
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(shipped);
        yaml.set(key, value);
        yaml.save(new File(data, file));
    }

    /** Enables xFFA on first use; then handles each console line. Gives all that was printed meanwhile. */
    protected String run(String... lines) throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port.
            updateServer = UpdateServer.start(0, updates);
            // HTTP requests through URL connections use these proxy properties, so the update
            // check reaches the local server whatever host it names. They are set before the
            // plugin loads.
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(updateServer.getAddress().getPort()));
            // Autoflush keeps the buffer current after each println, and the server prints into
            // the same stream.
            PrintStream out = new PrintStream(bytes, true, "UTF-8");
            System.setOut(out);
            server = new CraftServer(tmp.getRoot(), out);
            // Loading and enabling happen inside the first run(), so the start-up messages are
            // part of its output.
            server.loadPlugin(new File("target/classes"));
            server.loadPlugins();
            console = new Console(server);
        }
        for (String line : lines) {
            console.handle(line);
        }
        // Decoding as UTF-8 keeps characters such as § and ❤ intact. The reset makes each call
        // return only its own output.
        String out = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return out;
    }

    static void assertHas(String out, String... parts) {
        for (String part : parts) {
            // On failure, the message shows the whole output.
            assertTrue("missing: " + part + "\nin:\n" + out, out.contains(part));
        }
    }

    static void assertHasNot(String out, String... parts) {
        for (String part : parts) {
            assertTrue("unexpected: " + part + "\nin:\n" + out, !out.contains(part));
        }
    }
}
