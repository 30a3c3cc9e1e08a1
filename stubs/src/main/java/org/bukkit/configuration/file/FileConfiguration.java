// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file. */
public class FileConfiguration extends ConfigurationSection {

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (!file.isFile()) return config;
        try {
            Object root = new Yaml().load(Files.readString(file.toPath()));
            if (root instanceof Map<?, ?> map) map.forEach((k, v) -> config.set(String.valueOf(k), v));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    /**
     * Failures come as UncheckedIOException here, while Bukkit's save(File) declares and throws
     * IOException.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml(options).dump(toMap()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
