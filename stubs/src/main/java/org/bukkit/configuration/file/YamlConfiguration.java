// Bukkit API stand-in, written for this project.
package org.bukkit.configuration.file;

public class YamlConfiguration {
}
