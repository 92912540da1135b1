// Bukkit API stand-in, written for this project.
package org.bukkit.entity;

public interface HumanEntity {
}
