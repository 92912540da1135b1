package net.obroren.ultratools.listeners;

import net.obroren.ultratools.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Keeps vanished players, kept by name in Main.vanished, hidden from those who join later and
 * across their own logins.
 */
public class PlayerJoinListener implements Listener {

	private Main plugin;

	public PlayerJoinListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		boolean vanished = Main.vanished.contains(player.getName());
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			if(Main.vanished.contains(p.getName()))
				player.hidePlayer(plugin, p);
			if(vanished)
				p.hidePlayer(plugin, player);
		}
	}
}
