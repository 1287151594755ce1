// Stand-in for the Bukkit API: the server a plug-in runs in.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public interface Server {

  Logger getLogger();

  Collection<? extends Player> getOnlinePlayers();
}
