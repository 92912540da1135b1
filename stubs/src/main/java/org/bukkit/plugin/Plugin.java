// Bukkit API stand-in, written for this project.
package org.bukkit.plugin;

public interface Plugin {
}
