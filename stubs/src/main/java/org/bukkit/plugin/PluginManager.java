// Stand-in for Bukkit's PluginManager: the registered plug-ins, in load order.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    final List<Plugin> plugins = new ArrayList<>();

    public void add(Plugin p) {
        plugins.add(p);
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }
}
