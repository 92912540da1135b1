/*
 * Starts and stops the plugin. On enable it switches to the plugin's own logger, logs a banner,
 * binds the getinv and ultratools commands and registers three listeners. It also holds two static
 * values that other classes share: version, which the info command shows, and vanished, the list
 * of hidden player names that the menu updates.
 */
package net.obroren.ultratools;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.obroren.ultratools.commands.CommandInfo;
import net.obroren.ultratools.commands.GetInventory;
import net.obroren.ultratools.inventories.Inventories;
import net.obroren.ultratools.listeners.PlayerJoinListener;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static double version = 0.4;
	YamlConfiguration config;
	private Logger logger = Logger.getLogger("Minecraft");

	public static ArrayList<String> vanished = new ArrayList<String>();

	public void onEnable() {
		logger = getLogger();

		logger.log(Level.INFO, "========= !ULTRATOOLS " + version + " ENABLED! =========");

		getCommand("getinv").setExecutor(new GetInventory());
		getCommand("ultratools").setExecutor(new CommandInfo());

		getServer().getPluginManager().registerEvents(new Inventories(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		// This is a second GetInventory object, separate from the getinv executor, so the two
		// share no instance fields.
		getServer().getPluginManager().registerEvents(new GetInventory(), this);
		
	}

	public void onDisable() {
		logger.log(Level.INFO, "========= !ULTRATOOLS " + version + " DISABLED! =========");
	}
}
