/*
 * Keeps the plugin's report store: a YAML file named reported.yml in the plugin data folder and
 * its loaded FileConfiguration, both held in static fields shared by every caller. create must run
 * first to set them; callers then edit getReported() in memory and call saveReported() to write it
 * to disk.
 */
package se.dalvavex.reportplayers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Data {

  private static File reportedFile;
  private static FileConfiguration reported;

  public static void create(Plugin plugin) {
    if (!plugin.getDataFolder().exists()) { 
      plugin.getDataFolder().mkdir(); 
    }
    reportedFile = new File(plugin.getDataFolder(), "reported.yml"); 
    if (!reportedFile.exists()) { 
      try { 
        reportedFile.createNewFile(); 
      } catch (IOException e) { 
        e.printStackTrace(); 
      } 
    }
    reported = YamlConfiguration.loadConfiguration(reportedFile);
  }

  public static void saveReported() { 
    try { 
      reported.save(reportedFile); 
    } catch (IOException e) { 
      e.printStackTrace(); 
    } 
  }

  public static void reloadReported() {
    reported = YamlConfiguration.loadConfiguration(reportedFile);
  }

  public static File getReportedFile() { return reportedFile; }

  public static FileConfiguration getReported() { return reported; }
  
  /**
   * Deleting and recreating the file, then reloading it, leaves both disk and memory empty;
   * objects fetched earlier from getReported() keep their old contents.
   */
  public static void clearReported() {
    reportedFile.delete();
    try { 
      reportedFile.createNewFile(); 
    } catch (IOException e) { 
      e.printStackTrace(); 
    }
    reported = YamlConfiguration.loadConfiguration(reportedFile);
  }

}
