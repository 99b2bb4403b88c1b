// Stand-in for Bukkit's FileConfiguration: a YAML tree written by SnakeYAML; dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    Map<Object, Object> root = new LinkedHashMap<>();

    Object get(String path) {
        Object o = root;
        for (String k : path.split("\\.")) {
            o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
        }
        return o;
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<Object, Object> m = root;
        String[] k = path.split("\\.");
        for (int i = 0; i < k.length - 1; i++) {
            if (!(m.get(k[i]) instanceof Map)) {
                m.put(k[i], new LinkedHashMap<>());
            }
            m = (Map<Object, Object>) m.get(k[i]);
        }
        // A null value is stored as an entry here, whereas Bukkit's set removes the key.
        m.put(k[k.length - 1], value);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(o).dump(root, w);
        }
    }
}
