// Bukkit API stand-in, written for this project.
package org.bukkit.event;

public abstract class Event {
}
