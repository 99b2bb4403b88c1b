// Stand-in server: loads each plug-in jar in ./plugins, enables each in turn and ends. One world, "world".
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final PluginManager plugins = new PluginManager();
    final World world = new World("world");

    public Server() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server s = new Server();
        File dir = new File("plugins");
        File[] jars = dir.listFiles((d, n) -> n.endsWith(".jar"));
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        // One loader for all jars, so plug-ins see each other's classes.
        URLClassLoader cl = new URLClassLoader(urls, Server.class.getClassLoader());
        for (URL pluginYml : Collections.list(cl.findResources("plugin.yml"))) {
            s.load(pluginYml, cl, dir);
        }
        s.enable();
    }

    /** Creates and registers the main class a plugin.yml names, with the data folder dir/name. */
    public JavaPlugin load(URL pluginYml, ClassLoader cl, File dir) throws Exception {
        YamlConfiguration d;
        try (Reader r = new InputStreamReader(pluginYml.openStream(), StandardCharsets.UTF_8)) {
            d = YamlConfiguration.loadConfiguration(r);
        }
        JavaPlugin p = (JavaPlugin) cl.loadClass(d.getString("main")).getDeclaredConstructor().newInstance();
        p.init(this, new File(dir, d.getString("name")), new PluginDescriptionFile(d.getString("version")));
        plugins.add(p);
        return p;
    }

    public void enable() {
        for (Plugin p : plugins.getPlugins()) {
            p.onEnable();
        }
    }
}
