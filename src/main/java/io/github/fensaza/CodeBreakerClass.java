/*
 * Bundles a plugin's display name, version and console sender to print colored, prefixed console
 * messages and to compare a running version with the one an update endpoint reports. checkUpdates
 * reports through log, so the console sender given at construction is used for every message.
 */
package io.github.fensaza;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CodeBreakerClass {

    public JavaPlugin pl;
    public String pluginName;
    public String pluginVersion;
    public ConsoleCommandSender ccs;

    public CodeBreakerClass(JavaPlugin main, ConsoleCommandSender ccs, String pluginName, String pluginVersion) {
        this.pl = main;
        this.ccs = ccs;
        this.pluginName = pluginName;
        this.pluginVersion = pluginVersion;
    }

    public void log(String message) {
        // The name is wrapped in brackets with formatting reset after it and at the end, then &
        // codes are translated before sending.
        this.ccs.sendMessage(API.clrTxt("&9&l[&r" + pluginName + "&r&9&l]&r " + message + "&r"));
    }

    public String getServerVersion() {
        String packageName = pl.getServer().getClass().getPackage().getName();
        // Keeps the text after the last dot, e.g. a.b.c yields c; a name with no dot gives
        // lastIndexOf -1, so the whole name is returned.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * Reads the first line from <base>/legacy/update.php?resource=<id>, where the
     * codebreaker.updates system property can replace the base, and reports updated only on an
     * exact string match.
     */
    public void checkUpdates(String pluginId, String currentVersion) {
        String version = "";
        this.log("&aChecking for updates...");
        try {
            HttpURLConnection con = (HttpURLConnection)
                    new URL(System.getProperty("codebreaker.updates", "https://api.spigotmc.org")
                            + "/legacy/update.php?resource="
                            + pluginId).openConnection();
            // Both connect and read are capped at 1250 ms so a slow endpoint cannot hold up the
            // caller for long.
            int timeout = 1250;
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            try (BufferedReader r = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                // An empty response makes readLine return null, which then counts as outdated.
                version = r.readLine();
            } finally {
                con.disconnect();
            }
        } catch (Exception ex) {
            // Any failure, including a timeout, prints the stack trace and returns with no update
            // status logged.
            ex.printStackTrace();
            return;
        }
        // Versions are compared as plain text, so 1.0 and 1.0.0 count as different.
        if (Objects.equals(currentVersion, version)) {
            this.log("&aThe plugin is updated!");
        } else {
            this.log("&aThe plugin is outdated!, download at: https://spigotmc.org/resources/" + pluginId);
        }
    }
}
