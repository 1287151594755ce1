// Stand-in for a Minecraft server: its arguments are the online players ("op:Name" holds every permission);
// it loads the plug-in that plugin.yml names and runs the lines "<Player> /<label> [args...]" read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {

  private final List<ConsolePlayer> players = new ArrayList<>();

  public ConsoleServer(String... names) {
    for (String name : names) { players.add(new ConsolePlayer(name.replace("op:", ""), name.startsWith("op:"))); }
  }

  public Logger getLogger() { return Logger.getLogger("Minecraft"); }

  /**
   * Gives the live, modifiable list, unlike Bukkit, whose online-player collection cannot be
   * modified.
   */
  public List<ConsolePlayer> getOnlinePlayers() { return players; }

  /** Keeps and prints each message it is sent, without colour codes. */
  public static class ConsolePlayer implements Player {

    private final String name;
    private final boolean op;
    public final List<String> messages = new ArrayList<>();

    ConsolePlayer(String name, boolean op) {
      this.name = name;
      this.op = op;
    }

    public void sendMessage(String message) {
      messages.add(message = message.replaceAll("\u00a7.", ""));
      System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) { return op; }

    public String getName() { return name; }
  }

  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception {
    ConsoleServer server = new ConsoleServer(args);
    Bukkit.setServer(server);
    Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
    Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    new File("plugins").mkdir();
    plugin.setDataFolder(new File("plugins", (String) description.get("name")));
    plugin.onEnable();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      String[] words = line.trim().split("\\s+");
      String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1).toLowerCase() : "";
      String command = null;
      for (String name : commands.keySet()) {
        if (name.equals(label) || commands.get(name).getOrDefault("aliases", Collections.emptyList()).contains(label)) { command = name; }
      }
      ConsolePlayer player = null;
      for (ConsolePlayer p : server.players) { if (p.getName().equalsIgnoreCase(words[0])) { player = p; } }
      if (command == null || player == null) {
        System.out.println("Unknown command or player: " + line);
      } else {
        plugin.onCommand(player, new Command(command), label, Arrays.copyOfRange(words, 2, words.length));
      }
    }
    plugin.onDisable();
  }
}
