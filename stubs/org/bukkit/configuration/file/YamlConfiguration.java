// Stand-in for the Bukkit API: a configuration read from and written to a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      Map<?, ?> map = new Yaml().load(reader);
      if (map != null) {
        // Nested maps stay plain Map values here, unlike Bukkit, which turns them into
        // configuration sections.
        for (Map.Entry<?, ?> e : map.entrySet()) { config.set(String.valueOf(e.getKey()), e.getValue()); }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return config;
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(options).dump(values, writer);
    }
  }
}
