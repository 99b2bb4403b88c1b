package io.github.fensaza;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import stubs.UpdateApi;

public class CodeBreakerAPITest {
    /**
     * Empty main class that plugin() names in each generated descriptor, so the Server can create
     * it by reflection.
     */
    public static class Other extends JavaPlugin {
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Receives everything printed to System.out, which is where the console sender writes
     * messages.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    /**
     * Creating a Server makes it the one Bukkit's static methods answer from, so assigning a new
     * one replaces the old for later calls.
     */
    Server server = new Server();
    File plugins;

    @Before
    public void setUp() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        System.setErr(new PrintStream(err, true, "UTF-8"));
        // Points update checks at localhost port 1 unless a test sets its own address, as
        // updateCheck does.
        System.setProperty("codebreaker.updates", "http://localhost:1");
        plugins = tmp.newFolder();
    }

    String out() throws Exception {
        return out.toString("UTF-8");
    }

    CodeBreakerAPI api() throws Exception {
        // Each call registers a new instance with the current server, and its data folder is the
        // plugins directory plus the descriptor's name.
        return (CodeBreakerAPI) server.load(getClass().getResource("/plugin.yml"), getClass().getClassLoader(), plugins);
    }

    File write(String path, String text) throws Exception {
        File f = new File(plugins, path);
        f.getParentFile().mkdirs();
        return Files.write(f.toPath(), text.getBytes("UTF-8")).toFile();
    }

    JavaPlugin plugin(String name, String version) throws Exception {
        // The config is written first, so the plug-in's getConfig reads PluginApi.enabled as false
        // and the given version.
        write(name + "/config.yml", "PluginApi:\n  enabled: false\n  version: " + version);
        // The descriptor has no version entry, so getDescription().getVersion() is null for these
        // plug-ins.
        File yml = write(name + ".yml", "name: " + name + "\nmain: " + Other.class.getName());
        return server.load(yml.toURI().toURL(), getClass().getClassLoader(), plugins);
    }

    @Test
    public void startCreatesConfigOnceAndLogs() throws Exception {
        api();
        server.enable();
        assertTrue(out().startsWith("§9§l[§r§6Code§4Breaker§2[API]§r§9§l]§r §6§lAPI Enabled, Searching for CodeBreakerPlugins§r\n"));
        assertTrue(new File(plugins, "CodeBreakerAPI/config.yml").isFile());
        // Overwrites the created config; the second enable must leave this text as it is, so the
        // file is created only when absent.
        File config = write("CodeBreakerAPI/config.yml", "#Plugin_A: A\n");
        server.enable();
        assertEquals("#Plugin_A: A\n", new String(Files.readAllBytes(config.toPath())));
    }

    @Test
    public void registeredPluginsAreSwitchedOn() throws Exception {
        write("CodeBreakerAPI/config.yml", "Plugin_New: New\nPlugin_Old: Old\n");
        api();
        JavaPlugin on = plugin("New", "1.0.0"), old = plugin("Old", "1.0"), none = plugin("None", "1.0.0");
        server.enable();
        // Old is registered but declares version 1.0 rather than 1.0.0 and stays off, as does
        // None, which is not registered.
        assertEquals("true false false", on.getConfig().getBoolean("PluginApi.enabled") + " "
                + old.getConfig().getBoolean("PluginApi.enabled") + " " + none.getConfig().getBoolean("PluginApi.enabled"));
        assertTrue(out().contains("§2§lNew §6§lFound!") && out().contains("enabled for §2§lNew") && !out().contains("None"));
    }

    @Test
    public void setPluginPersists() throws Exception {
        api().setPlugin("X");
        // The first API instance is dropped here, so X being switched on later must come from what
        // setPlugin saved to disk.
        server = new Server();
        api();
        JavaPlugin x = plugin("X", "1.0.0");
        server.enable();
        assertTrue(x.getConfig().getBoolean("PluginApi.enabled"));
    }

    @Test
    public void updateCheck() throws Exception {
        // Port 0 lets the system pick a free port; the site answers 1.0.0 for resource 57767.
        HttpServer site = UpdateApi.start("0", "57767=1.0.0");
        System.setProperty("codebreaker.updates", "http://localhost:" + site.getAddress().getPort());
        CodeBreakerClass cbc = new CodeBreakerClass(api(), Bukkit.getConsoleSender(), "T", "1");
        cbc.checkUpdates("57767", "1.0.0");
        assertTrue(out().endsWith("§aThe plugin is updated!§r\n"));
        String outdated = "§aThe plugin is outdated!, download at: https://spigotmc.org/resources/57767§r\n";
        cbc.checkUpdates("57767", "1.0");
        assertTrue(out().endsWith(outdated));
        // With the site stopped, the check cannot connect; the test goes on, so the failure is
        // logged to the console and standard error, not thrown.
        site.stop(0);
        cbc.checkUpdates("57767", "1.0.0");
        assertTrue(out().endsWith("updates...§r\n"));
        assertTrue(err.toString("UTF-8").contains("java.net.ConnectException"));
    }

    @Test
    public void logPrefixAndServerVersion() throws Exception {
        CodeBreakerClass cbc = new CodeBreakerClass(api(), Bukkit.getConsoleSender(), "&6Me", "1");
        cbc.log("&lhi");
        assertEquals("§9§l[§r§6Me§r§9§l]§r §lhi§r\n", out());
        assertEquals("bukkit", cbc.getServerVersion());
    }

    @Test
    public void colourHelpers() {
        // &z is not a colour code and the final & has no character after it, so both stay as
        // written.
        assertEquals("§a§lok &z& §a§c enabled disabled yes no §aenabled§cdisabled§ayes§cno",
                API.clrTxt("&a&lok &z& ") + Tools.booCrld(true) + Tools.booCrld(false) + " " + Tools.ed(true) + " "
                        + Tools.ed(false) + " " + Tools.yn(true) + " " + Tools.yn(false) + " " + Tools.edc(true)
                        + Tools.edc(false) + Tools.ync(true) + Tools.ync(false));
    }

    @Test
    public void configFilesAndLocations() throws Exception {
        CodeBreakerAPI api = api();
        File kept = write("CodeBreakerAPI/kept.yml", "#a\n");
        // A name without .yml refers to kept.yml, whose existing content createFile must leave
        // alone.
        new Config("", "kept", api).createFile();
        assertEquals("#a\n", new String(Files.readAllBytes(kept.toPath())));
        // kept.yml/x needs kept.yml to be a folder, so creation fails and the error is logged
        // instead of thrown.
        new Config("", "kept.yml/x", api).createFile();
        assertTrue(out().contains("Cant create file 'kept.yml/x', Error 'java.io.FileNotFoundException"));
        Config c = new Config("", "spawn.yml", api);
        // Saving and reading back through a new Config shows a location keeps its world,
        // coordinates, yaw and pitch.
        c.setLocation(new Location(Bukkit.getWorld("world"), 1.5, 2, -3, 90, 45), "spawn");
        c.save();
        Location l = new Config("", "spawn", api).getLocation("spawn");
        assertEquals("world 1.5 2.0 -3.0 90.0 45.0",
                l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch());
    }
}
