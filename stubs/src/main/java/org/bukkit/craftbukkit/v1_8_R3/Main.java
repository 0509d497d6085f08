// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * java [-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT] -jar bukkit-standin.jar [FOLDER [UPDATES]]
 * Loads FOLDER/plugins/*.jar, serves the UPDATES folder on PORT when a proxy port is set, then reads one console
 * line at a time from standard input; one tick passes after each line.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(out);
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        String port = System.getProperty("http.proxyPort");
        HttpServer updates = port == null ? null
                : UpdateServer.start(Integer.parseInt(port), new File(args.length > 1 ? args[1] : "updates"));
        // The server folder comes as a plain positional argument, unlike CraftBukkit's Main, which
        // parses named command-line options.
        CraftServer server = new CraftServer(new File(args.length > 0 ? args[0] : "."), out);
        server.loadPlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.isRunning() && (line = in.readLine()) != null) {
            console.handle(line);
        }
        if (server.isRunning()) {
            server.stop();
        }
        if (updates != null) {
            updates.stop(0);
        }
    }
}
