// Stand-in for the Bukkit API: chat colours, each the colour code '§' and a character.
package org.bukkit;

public enum ChatColor {
  DARK_GREEN('2'), AQUA('b'), RED('c');

  private final char code;

  ChatColor(char code) { this.code = code; }

  @Override
  public String toString() { return "\u00a7" + code; }
}
