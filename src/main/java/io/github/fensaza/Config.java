/*
 * Wraps one YAML file in a plugin's data folder: the constructor resolves the file name and loads
 * its contents once into memory. getConfig, setLocation and getLocation work on that in-memory
 * copy, which reaches disk only through save. createFile writes a file only when none exists, and
 * I/O errors are reported to the console instead of thrown.
 */
package io.github.fensaza;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {

    String path;
    String fName;
    File file;
    JavaPlugin pl;
    FileConfiguration config;

    public Config(String path, String fName, JavaPlugin main) {
        // A name containing .yml anywhere is kept as is, so "config" and "config.yml" both resolve
        // to config.yml.
        if (fName.contains(".yml")) {
            this.fName = fName;
        } else {
            this.fName = fName + ".yml";
        }

        this.path = path;

        pl = main;

        file = new File(main.getDataFolder(), this.fName);

        // Loaded only here; later edits to the file on disk are not seen by this instance.
        config = YamlConfiguration.loadConfiguration(file);

    }

    public void createFile() {
        // Loading a missing file yields an empty configuration, so saving it creates an empty
        // file.
        if (!file.exists()) {
            try {
                YamlConfiguration.loadConfiguration(file).save(file);
            } catch (IOException e) {
                logError(e);
            }
        }
    }

    /** Writes the configuration to its file. A failure is logged, not thrown. */
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            logError(e);
        }
    }

    void logError(IOException e) {
        // Messages use the API's own prefix whichever plugin owns this Config.
        CodeBreakerClass cbc = new CodeBreakerClass(pl, Bukkit.getConsoleSender(), "&6Code&4Breaker&2[API]", "1.0.0");
        cbc.log("Cant create file '" + fName + "', Error '" + e + "', send DM to the author in the plugin page");
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /**
     * Writes six keys under path, storing the world by name; the location must have a world, and
     * nothing is saved until save is called.
     */
    public void setLocation(Location l, String path) {
        double x = l.getX();
        double y = l.getY();
        double z = l.getZ();
        World w = l.getWorld();
        float yaw = l.getYaw();
        float pitch = l.getPitch();
        config.set(path + ".X", x);
        config.set(path + ".Y", y);
        config.set(path + ".Z", z);
        config.set(path + ".WORLD", w.getName());
        config.set(path + ".YAW", yaw);
        config.set(path + ".PITCH", pitch);
    }

    public Location getLocation(String path) {
        // Each key is read as text and parsed, so a missing key makes parsing fail, and a world
        // name that is not loaded gives a Location with a null world.
        double x = Double.parseDouble(config.getString(path + ".X"));
        double y = Double.parseDouble(config.getString(path + ".Y"));
        double z = Double.parseDouble(config.getString(path + ".Z"));
        String w = config.getString(path + ".WORLD");
        float yaw = Float.parseFloat(config.getString(path + ".YAW"));
        float pitch = Float.parseFloat(config.getString(path + ".PITCH"));
        Location l = new Location(Bukkit.getWorld(w), x, y, z, yaw, pitch);
        return l;
    }

}
