// Stand-in for the Bukkit API: a configuration kept in a file, its values under top-level keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration implements ConfigurationSection {

  protected final Map<String, Object> values = new LinkedHashMap<>();

  public abstract void save(File file) throws IOException;

  public Object get(String path) { return values.get(path); }

  /** A null value removes the key. */
  public void set(String path, Object value) {
    if (value == null) {
      values.remove(path);
    } else {
      values.put(path, value);
    }
  }

  /** A new list of the strings under path, empty when there are none. */
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (get(path) instanceof List) {
      for (Object o : (List<?>) get(path)) { list.add(String.valueOf(o)); }
    }
    return list;
  }

  /** "" is the whole configuration. */
  public ConfigurationSection getConfigurationSection(String path) { return path.isEmpty() ? this : null; }

  public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }
}
