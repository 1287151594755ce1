/*
 * Holds the shared error texts and a helper that sends one to a player in red.
 */
package se.dalvavex.reportplayers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class E {

  public static final String NEED_OP = "You don't have permission to perform that command!";
  public static final String WRONG_ARGS = "Wrong arguments!";
  public static final String NO_PLAYER = "The player wasn't found! The player needs to be online.";
  public static final String USAGE = "Usage: ";

  /**
   * Prefixing ChatColor.RED colours the whole message line.
   */
  public static void sendError(Player player, String message) { player.sendMessage(ChatColor.RED + message); }
  
}
