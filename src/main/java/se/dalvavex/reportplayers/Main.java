/*
 * Handles the report command for players. With show it lists reported names and counts, or one
 * name's reports. With remove or delete it erases one name's reports or all of them. Otherwise it
 * adds a reason against an online player and alerts staff. Each branch uses the shared store in
 * Data, which onEnable prepares, and saves after each change.
 */
package se.dalvavex.reportplayers;

import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  public static Server server = Bukkit.getServer();
  public static Logger log = server.getLogger();

  public void onEnable() {
    Data.create(this);
    log.info("ReportedPlayers --> Enabled!");
  }

  public void onDisable() {
    log.info("ReportedPlayers --> Disabled!");
  }

  public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
    Player player = (sender instanceof Player) ? (Player) sender : null;
    boolean isPlayer = (sender instanceof Player);
    if (cmd.equalsIgnoreCase("re") || cmd.equalsIgnoreCase("report")) {
      // Senders that are not players, such as the console, get no reply; every later branch relies
      // on player being non-null.
      if (!isPlayer)
        return true;
      //If the player doesn't write any arguments
      if (args.length == 0) {
        E.sendError(player, E.WRONG_ARGS);
        E.sendError(player, E.USAGE + "/report <Player> <Reason>");
        return true;
      }
      //If the Player does not write anything after the player
      if (args.length < 2 && !player.hasPermission("reported.show")) {
        E.sendError(player, E.WRONG_ARGS);
        E.sendError(player, E.USAGE + "/report <Player> <Reason>");
        return true;
      }
      //If the player uses the show option
      if (args[0].equalsIgnoreCase("show")){
        if (!player.hasPermission("reported.show")){
          E.sendError(player, E.NEED_OP);
          return true;
        }
        if (args.length == 1) {
          // Each top-level key is a lowercased reported name holding its list of reports, so bob
          // with two entries and eve with one are listed as "bob - 2" and "eve - 1" on separate
          // lines.
          Set<String> reportedNames = Data.getReported().getConfigurationSection("").getKeys(false);
          String message = "";
          int i = 0;
          for (String s: reportedNames){
            List<String> messages = Data.getReported().getStringList(s);
            if (i == 0){
              message = ChatColor.DARK_GREEN + "\n" + s + " - " + messages.size();
            }else {
              message = message + ChatColor.AQUA + ",\n" + ChatColor.DARK_GREEN + s + " - " + messages.size();
            }
            i++;
          }
          player.sendMessage(ChatColor.AQUA + "Reported players:" + message);
        }
        if (args.length == 2) {
          // Lowercasing matches the keys written by the report branch, so "/report show Bob" finds
          // entries stored under bob; a missing key gives an empty list.
          List<String> messages = Data.getReported().getStringList(args[1].toLowerCase());
          String message = "";
          boolean first = true;
          for (String s: messages){
            if (first){
              message = ChatColor.DARK_GREEN + "\n" + s;
              first = false;
            }else {
              message = message + ChatColor.AQUA + ",\n" + ChatColor.DARK_GREEN + s;
            }
          }
          if (messages.size() == 0){
            player.sendMessage(ChatColor.DARK_GREEN + args[1] + ChatColor.AQUA + " does not have any reports!");
          }else {
            player.sendMessage(ChatColor.DARK_GREEN + args[1] + ChatColor.AQUA + "'s reports: " + message + ChatColor.AQUA + "!");
          }
        }
        if (args.length > 2) {
          E.sendError(player, E.WRONG_ARGS);
          E.sendError(player, E.USAGE + "/report show [Player]");
        }
        
        return true;
      }
      //If player uses remove option
      if (args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")){
        if (!player.hasPermission("reported.manage")){
          E.sendError(player, E.NEED_OP);
          return true;
        }
        if (args.length == 1){
          E.sendError(player, E.WRONG_ARGS);
          E.sendError(player, E.USAGE + "/report remove <Player/all>");
        }
        if (args.length == 2){
          if (args[1].equalsIgnoreCase("all")){
            Data.clearReported();
            player.sendMessage(ChatColor.AQUA + "All reports are now removed!");
            return true;
          }else {
            // Only existing keys are removed; setting a key to null deletes it from the
            // configuration before the file is saved.
            if (Data.getReported().get(args[1].toLowerCase()) == null) {
              player.sendMessage(ChatColor.RED + "That player is not reported!");
              return true;
            }
            Data.getReported().set(args[1].toLowerCase(), null);
            Data.saveReported();
            player.sendMessage(ChatColor.DARK_GREEN + args[1] + ChatColor.AQUA + "'s reports are now removed!");
          }
        }
        return true;
      }
      //The main report part
      Player reported = getPlayer(args[0]);
      if (reported == null) {
        E.sendError(player, E.NO_PLAYER);
        return true;
      }
      String message = "";
      // Joins every argument after the name with single spaces, so "/report Bob uses fly hacks"
      // gives "uses fly hacks".
      for (int i = 1; i < args.length; i++){
        if (i == 1){
          message = args[1];
        }else {
          message = message + " " + args[i];
        }
      }
      List<String> messages = Data.getReported().getStringList(reported.getName().toLowerCase());
      // Each stored entry is the reason followed by a colour-coded "/" and the reporter's
      // lowercased name, appended to the reported player's existing list.
      messages.add(message + ChatColor.AQUA + " /" + ChatColor.DARK_GREEN + player.getName().toLowerCase());
      Data.getReported().set(reported.getName().toLowerCase(), messages);
      Data.saveReported();
      player.sendMessage(ChatColor.AQUA + "You reported " + ChatColor.DARK_GREEN + reported.getName() + ChatColor.AQUA+ " for " + ChatColor.DARK_GREEN + message + ChatColor.AQUA + "!");
      // Every online holder of reported.show is told, including the reporter if they hold it.
      for (Player p : server.getOnlinePlayers()){
        if (p.hasPermission("reported.show")){
          p.sendMessage(ChatColor.DARK_GREEN + player.getName() + ChatColor.AQUA + " reported " + ChatColor.DARK_GREEN + reported.getName() + ChatColor.AQUA+ " for " + ChatColor.DARK_GREEN + message + ChatColor.AQUA + "!");
        }
      }
      
      
      return true;
    }
    // Returning true for every label keeps Bukkit from printing the command's usage text.
    return true;
  }

  /**
   * Case-insensitive exact match over online players; returns the first match or null when the
   * name is not online.
   */
  public static Player getPlayer(String player) {
    for (Player p : server.getOnlinePlayers()) { if (p.getName().equalsIgnoreCase(player)) { return p; } }
    return null;
  }
}
