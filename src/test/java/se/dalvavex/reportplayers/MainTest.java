/*
 * Drives the plug-in's report command end to end on a shared ConsoleServer with the op Admin and
 * the players Alice and Bob. Before each test a new Main gets an empty temporary data folder and
 * is enabled. Each test then passes command lines through run and checks what the sender, staff
 * and other players were sent, and what was written to the YAML file.
 */
package se.dalvavex.reportplayers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.ConsoleServer.ConsolePlayer;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

  /**
   * Static, so the players and their message lists carry over between tests; run clears the
   * messages before each command.
   */
  private static final ConsoleServer SERVER = new ConsoleServer("op:Admin", "Alice", "Bob");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private Main main;

  @Before
  public void enable() throws Exception {
    Bukkit.setServer(SERVER);
    main = new Main();
    // The data folder has to be set before onEnable, as JavaPlugin expects, and each test gets a
    // new, empty folder.
    main.setDataFolder(folder.newFolder("ReportedPlayers"));
    main.onEnable();
  }

  /** Runs "label args..." as the player, and gives what the player was sent. */
  private List<String> run(String name, String line) {
    // Every player is cleared, not only the sender, so sent() afterwards shows just this command's
    // messages, including the ones sent to staff.
    for (ConsolePlayer p : SERVER.getOnlinePlayers()) { p.messages.clear(); }
    // For example, "report Bob griefing hard" gives the label "report" and the arguments Bob,
    // griefing and hard, while "report" alone gives no arguments.
    String[] words = line.split(" ");
    // The Command is always named report, so an alias such as "re" shows up only in the label.
    main.onCommand(Main.getPlayer(name), new Command("report"), words[0], Arrays.copyOfRange(words, 1, words.length));
    return sent(name);
  }

  private List<String> sent(String name) { return ((ConsolePlayer) Main.getPlayer(name)).messages; }

  @Test
  public void reportTellsThePlayerAndStaffAndIsSaved() {
    assertEquals(asList("You reported Bob for griefing hard!"), run("Alice", "report Bob griefing hard"));
    assertEquals(asList("Alice reported Bob for griefing hard!"), sent("Admin"));
    assertEquals(asList(), sent("Bob"));
    // Uses the alias and a lower-case name: the message still says Bob, while the saved key is
    // bob.
    run("Alice", "re bob spam");
    assertEquals(asList("Alice reported Bob for spam!"), sent("Admin"));
    // Each saved entry is the reason, colour codes and the lower-cased reporter; the codes stay in
    // the file because only sendMessage strips them.
    assertEquals(asList("griefing hard\u00a7b /\u00a72alice", "spam\u00a7b /\u00a72alice"),
        YamlConfiguration.loadConfiguration(Data.getReportedFile()).getStringList("bob"));
  }

  @Test
  public void showListsCountsOrOnePlayersReports() {
    run("Alice", "report Bob griefing");
    run("Alice", "report Bob spam");
    run("Bob", "report Alice spam");
    // Players are listed with their report counts in the order they were first reported.
    assertEquals(asList("Reported players:\nbob - 2,\nalice - 1"), run("Admin", "report show"));
    assertEquals(asList("Bob's reports: \ngriefing /alice,\nspam /alice!"), run("Admin", "report show Bob"));
    assertEquals(asList("Admin does not have any reports!"), run("Admin", "report show Admin"));
  }

  @Test
  public void removeStaysAfterRestartAndAllRemovesEveryReport() {
    run("Alice", "report Bob griefing");
    run("Bob", "report Alice spam");
    assertEquals(asList("bob's reports are now removed!"), run("Admin", "report remove bob"));
    // Enabling again works as a restart, reading the saved file, so the removal must have been
    // written to disk.
    main.onEnable();
    assertEquals(asList("Reported players:\nalice - 1"), run("Admin", "report show"));
    // The delete label is accepted for removal too.
    assertEquals(asList("All reports are now removed!"), run("Admin", "report delete all"));
    assertEquals(asList("Reported players:"), run("Admin", "report show"));
  }

  @Test
  public void reportErrors() {
    // Too few arguments give the wrong-arguments message followed by the usage line.
    List<String> usage = asList(E.WRONG_ARGS, "Usage: /report <Player> <Reason>");
    assertEquals(usage, run("Alice", "report"));
    assertEquals(usage, run("Alice", "report Bob"));
    assertEquals(asList(E.NO_PLAYER), run("Alice", "report Carl spam"));
  }

  @Test
  public void showAndRemoveErrors() {
    assertEquals(asList(E.NEED_OP), run("Alice", "report show Bob"));
    assertEquals(asList(E.NEED_OP), run("Alice", "report remove Bob"));
    // Show accepts at most one player name.
    assertEquals(asList(E.WRONG_ARGS, "Usage: /report show [Player]"), run("Admin", "report show Bob now"));
    assertEquals(asList(E.WRONG_ARGS, "Usage: /report remove <Player/all>"), run("Admin", "report remove"));
    assertEquals(asList("That player is not reported!"), run("Admin", "report remove Carl"));
  }
}
