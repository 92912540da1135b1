/*
 * Opens the shared Inventories.tools menu for a player who runs the command, and sends any other
 * sender, such as the console, a refusal message instead.
 */
package net.obroren.ultratools.commands;

import net.obroren.ultratools.inventories.Inventories;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class GetInventory implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			((Player) sender).openInventory(Inventories.tools);
		}else {
			sender.sendMessage("§0[§6UT§0] §7Only players can open the §6UltraTools §7menu.");
		}
		// True keeps Bukkit from printing the command's usage text.
		return true;
	}

}
