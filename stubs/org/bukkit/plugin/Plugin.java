// Stand-in for the Bukkit API: a plug-in as the server sees it.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

  File getDataFolder();
}
