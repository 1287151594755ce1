// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

  private File dataFolder;

  public File getDataFolder() { return dataFolder; }

  /** Called by the server before onEnable. */
  public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
