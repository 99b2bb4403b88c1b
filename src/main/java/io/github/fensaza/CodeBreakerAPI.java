/*
 * Bukkit plugin entry point that, on enable, makes sure its config.yml exists, runs an update
 * check, then scans every loaded plugin for a Plugin_<name> entry in that config. For each match
 * it logs the hookup and may set the other plugin's PluginApi.enabled setting. setPlugin writes
 * such entries, so names saved before the scan are seen by it.
 */
package io.github.fensaza;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CodeBreakerAPI extends JavaPlugin {

    public void onEnable() {
        createFiles();
        ConsoleCommandSender ccs = Bukkit.getConsoleSender();

        CodeBreakerClass cbc = new CodeBreakerClass(this, ccs, "&6Code&4Breaker&2[API]", "1.0.0");
        cbc.log("&6&lAPI Enabled, Searching for CodeBreakerPlugins");
        // The version from plugin.yml is compared as text against the one the update endpoint
        // returns.
        cbc.checkUpdates("57767", this.getDescription().getVersion());
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) {
            // A new Config is built on each pass, so config.yml is reloaded from disk for every
            // plugin.
            Config c = new Config("config.yml", "config", this);
            String s = p.getName();
            if (c.getConfig().getString("Plugin_" + s) != null) {
                // A match needs the stored value to equal the plugin's own name, which is what
                // setPlugin writes.
                if (s.equals(c.getConfig().getString("Plugin_" + s))) {
                    cbc.log("&6&lPlugin &2&l" + s + " &6&lFound!, enabling CodeBreaker API...");
                    cbc.log("&6&lCodeBreaker API enabled for &2&l" + s);
                    if (p.getConfig().getString("PluginApi.enabled") != null) {
                        // The flag is set only when PluginApi.enabled is present but not true and
                        // PluginApi.version is exactly "1.0.0". The value written is the boolean
                        // true.
                        if (!p.getConfig().getBoolean("PluginApi.enabled")) {
                            if ("1.0.0".equals(p.getConfig().getString("PluginApi.version"))) {
                                p.getConfig().set("PluginApi.enabled", true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ensures config.yml exists in the data folder before onEnable reads it; an existing file is
     * kept.
     */
    private void createFiles() {
        Config c = new Config("config.yml", "config", this);
        c.createFile();
    }

    /**
     * Stores the name as both key suffix and value and saves at once, so "Foo" gives Plugin_Foo:
     * Foo.
     */
    public void setPlugin(String pName) {
        Config c = new Config("config.yml", "config", this);
        c.getConfig().set("Plugin_" + pName, pName);
        c.save();
    }
}
